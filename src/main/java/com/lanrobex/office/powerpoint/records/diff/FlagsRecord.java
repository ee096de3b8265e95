/*
 * Holds a single flag byte read from the first payload byte after the 8-byte header, with
 * FLAG_FIRST and FLAG_SECOND as named masks over it.
 */
package com.lanrobex.office.powerpoint.records.diff;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class FlagsRecord extends Atom {
	
	public static final int RECORD_TYPE = 14001;
	public static final int DEFAULT_INSTANCE = 0;
	
	public static final int FLAG_FIRST = 0x01;
	public static final int FLAG_SECOND = 0x02;
	
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	
	
	private byte flags;

	public FlagsRecord(byte[] src, int start, int recordLen) {
		readHeader(src, start);
		int offset = start + 8;
		this.flags = src[offset];
	}

	public byte getFlags() {
		return flags;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	public boolean isFirstFlag(){
		return hasFlag(FLAG_FIRST);
	}

	public boolean isSecondFlag(){
		return hasFlag(FLAG_SECOND);
	}
	/**
	 * <p>
	 * Returns whether the specified option flags are set.
	 * </p>
	 * 
	 * @param option The options to check for.
	 * @return Whether any of the specified options is set.
	 */
	public boolean hasFlag(int option) {
		return (getFlags() & option) != 0;
	}

	public void setFlag(int option, boolean value) {
		// The byte widens to int with sign extension, but the cast back to byte below restores the
		// same low bits.
		int options = getFlags();
		if (value == true)
			options |= option;
		else
			options &= ~option;
		// The cast keeps only the low 8 bits, so mask bits above 0xFF are dropped. With flags
		// 0x01, setFlag(FLAG_SECOND, true) stores 0x03.
		setFlags((byte)options);
	}
}
