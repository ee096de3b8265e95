/*
 * Reads an atom whose data is three 32-bit little-endian ints at data offsets 0, 4 and 8, right
 * after the 8-byte header, and exposes them as first, second and third.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ThreeIntAtom extends Atom {
	
	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x0FA7;

	@Override
	public long getType() {
		return 0x0FA7;
	}

	/**
	 * The header length and len are not consulted; the buffer must hold at least off + 20 bytes,
	 * the header plus 12 bytes of data.
	 */
	public ThreeIntAtom(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		first = LittleEndian.getInt(buff, off + 0 + 8);
		second = LittleEndian.getInt(buff, off + 4 + 8);
		third = LittleEndian.getInt(buff, off + 8 + 8);
	}

	private int first;
	private int second;
	private int third;

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getThird() {
		return third;
	}

	public void setThird(int third) {
		this.third = third;
	}
}
