package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ExFlagsAtom extends Atom {

	/**
	 * Type
	 */
	public static final int TYPE = 4120;

	/**
	 * None
	 */
	public static final int NONE = 0;

	/**
	 * FLAG One
	 */
	public static final int FLAG_ONE = 1;

	/**
	 * FLAG Two
	 */
	public static final int FLAG_TWO = 2;

	/**
	 * FLAG four
	 */
	public static final int FLAG_FOUR = 4;

	/** Flags */
	private int flags;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 * 
	 * @param value
	 * @param start
	 * @param length
	 */
	public ExFlagsAtom(byte[] value, int start, int length) {
		readHeader(value, start);

		// All four bytes after the header are read as one little-endian int, so the flag masks can
		// use up to 32 bits.
		flags = LittleEndian.readInt(value, start + 8);
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Get Flag
	 * 
	 * @param flag
	 * @return
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != NONE;
	}

	/**
	 * Set Flag
	 * 
	 * @param flag
	 * @param set
	 */
	public void setFlag(int flag, boolean set) {
		int old = getFlags();
		setFlags(set ? (old | flag) : (old & ~flag));
	}

	/**
	 * Flag One
	 * 
	 * @return
	 */
	public boolean isFlagOne() {
		return hasFlag(FLAG_ONE);
	}

	/**
	 * Flag Two
	 * 
	 * @return
	 */
	public boolean isFlagTwo() {
		return hasFlag(FLAG_TWO);
	}

	/**
	 * Flag Four
	 * 
	 * @return
	 */
	public boolean isFlagFour() {
		return hasFlag(FLAG_FOUR);
	}

}
