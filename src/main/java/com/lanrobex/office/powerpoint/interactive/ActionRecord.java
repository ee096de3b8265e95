/*
 * Parses a fixed-layout action atom. After readHeader, two little-endian ints at the start of the
 * body become linkId and flags. The header's instance value picks the event name, so any instance
 * other than MOUSE_CLICK or MOUSE_OVER leaves event null.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * 交互动作
 */
public class ActionRecord extends Atom {

	public static final int MOUSE_CLICK = 0;
	public static final int MOUSE_OVER = 1;
	
	public static final int TYPE = 4063;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public ActionRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		if (MOUSE_CLICK == getInstance()) {
			event = "MouseClick";
		} else if (MOUSE_OVER == getInstance()) {
			event = "MouseOver";
		}
		// The body begins after the 8-byte header, so linkId comes from offset + 8 and flags from
		// offset + 12.
		linkId = LittleEndian.getInt(data, offset + 0 + 8);
		flags = LittleEndian.getInt(data, offset + 4 + 8);
	}

	private int linkId;
	private int flags;
	private String event;

	public int getLinkId() {
		return linkId;
	}

	public void setLinkId(int linkId) {
		this.linkId = linkId;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

}
