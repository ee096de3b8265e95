/*
 * Parses a container that pairs an InteractiveInfoAtom with a CStringRecord and records which
 * event triggers it. The constructor reads the header, maps the record instance to an event name
 * and parses the children from the body. linkChildren then picks the two typed children out of
 * childRecords, and the getters return them.
 */
package com.lanrobex.office.powerpoint.interaction;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class InteractiveInfo extends ContainerRecord{

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public static final int RECORD_TYPE = 0x0FF2;
	
	public static final int EVENT_MOUSE_CLICK = 0;
	public static final int EVENT_MOUSE_OVER = 1;
	
	private InteractiveInfoAtom infoAtom;
	private CStringRecord hyperlink;
	private String event;
	
	public InteractiveInfo(byte[] bs, int offset, int size) {
		readHeader(bs, offset);
		// the record instance selects the triggering event
		if (EVENT_MOUSE_CLICK == this.getRecordInstance()) {
			this.event = "MouseClick";
		} else if (EVENT_MOUSE_OVER == this.getRecordInstance()) {
			this.event = "MouseOver";
		}
		// Any record instance other than 0 or 1 leaves event null; the children are parsed from
		// the bytes after the 8-byte header.
		this.childRecords = PptRecordItem.parseChildren(bs, offset + 8, size - 8);
		
		linkChildren();
	}

	/**
	 * Matches children by type only, so their order does not matter. If a type repeats, the last
	 * one wins, and a missing type leaves its field null.
	 */
	private void linkChildren() {
		for (int i = 0; i != this.childRecords.length; ++i) {
			final PptRecordItem child = this.childRecords[i];
			if (child instanceof InteractiveInfoAtom) {
				this.infoAtom = (InteractiveInfoAtom) child;
			} else if (child instanceof CStringRecord) {
				this.hyperlink = (CStringRecord) child;
			}
		}
	}
	
	public InteractiveInfoAtom getInfo() {
		return infoAtom;
	}

	public void setInfo(InteractiveInfoAtom infoAtom) {
		this.infoAtom = infoAtom;
	}

	public CStringRecord getHyperlink() {
		return hyperlink;
	}

	public void setHyperlink(CStringRecord hyperlink) {
		this.hyperlink = hyperlink;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

}
