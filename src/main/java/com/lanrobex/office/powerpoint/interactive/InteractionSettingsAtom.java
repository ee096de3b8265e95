/*
 * Reads a record whose body is one little-endian 32-bit int, found right after the 8-byte header,
 * and keeps it as value.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class InteractionSettingsAtom extends Atom {

	public static final int VERSION = 0x0;
	public static final int TYPE = 3998;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public InteractionSettingsAtom(byte[] bs, int startIndex, int dataSize) {
		super();
		readHeader(bs, startIndex);
		// Only the first four body bytes are read, and any further body bytes are ignored.
		this.value = LittleEndian.readInt(bs, startIndex + 8);
	}

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
