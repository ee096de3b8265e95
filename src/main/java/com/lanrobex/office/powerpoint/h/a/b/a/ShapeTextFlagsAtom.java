/*
 * Parses a record whose body holds two little-endian ints: a flag word and a text id. It offers
 * bit tests and bit updates on the flag word, and all flag helpers go through getFlagBits and
 * setFlagBits.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.ppt.record.api.TextFlagsRecord;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ShapeTextFlagsAtom extends Atom implements TextFlagsRecord {
	public final static int RECORD_VERSION = 0;
	public final static int RECORD_TYPE = 61754;
	public final static int FLAG_ONE = 0x0001;
	public final static int FLAG_TWO = 0x0002;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	private int flagBits;
	private int textId;

	public ShapeTextFlagsAtom(byte[] buf, int offset, int recLen) {
		readHeader(buf, offset);
		flagBits = LittleEndian.getInt(buf, offset + 8 + 0);
		textId = LittleEndian.getInt(buf, offset + 8 + 4);
	}

	/**
	 * @return the flagBits
	 */
	public int getFlagBits() {
		return flagBits;
	}

	/**
	 * @param flagBits
	 *            the flagBits to set
	 */
	public void setFlagBits(int flagBits) {
		this.flagBits = flagBits;
	}

	public boolean isFlagOne() {
		return hasFlag(FLAG_ONE);
	}

	public boolean isFlagTwo() {
		return hasFlag(FLAG_TWO);
	}

	/**
	 * Returns true when any bit of flag is set, so a mask of FLAG_ONE|FLAG_TWO is true if either
	 * bit is set.
	 */
	public boolean hasFlag(int flag) {
		return (this.getFlagBits() & flag) != 0;
	}

	/**
	 * Sets or clears only the bits in flag and leaves the others as they are. For example, with
	 * flagBits 0x3, setFlag(FLAG_ONE, false) leaves 0x2, and setFlag(FLAG_TWO, true) on 0x1 gives
	 * 0x3.
	 */
	public void setFlag(int flag, boolean mark) {
		int old = this.getFlagBits();
		setFlagBits(mark ? (old | flag) : (old & ~flag));
	}

	/**
	 * @return the textId
	 */
	public int getTextId() {
		return textId;
	}

	/**
	 * @param textId
	 *            the textId to set
	 */
	public void setTextId(int textId) {
		this.textId = textId;
	}

}
