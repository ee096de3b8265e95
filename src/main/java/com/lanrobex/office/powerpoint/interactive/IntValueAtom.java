/*
 * Reads an atom whose data is a single 32-bit little-endian int placed right after the 8-byte
 * header.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class IntValueAtom extends Atom {

	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x0FD8;

	@Override
	public long getType() {
		return 0x0FD8;
	}

	/**
	 * Only the four bytes at off + 8 are read, so the buffer must reach at least off + 12; the
	 * header length and len are not consulted.
	 */
	public IntValueAtom(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		value = LittleEndian.getInt(buff, off + 8);
	}

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
