/*
 * Reads an atom of type 0xF136 whose body is a flags int at offset 0 and a value int at offset 4.
 * The four FLAG constants are single bits. hasFlag, setFlag and the isFlag helpers all go through
 * getFlags and setFlags, so an override of those accessors changes them all.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class LineStyleRecord extends Atom   
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE 		= 0x0000F136;

	public static final int FLAG_1			= 1 << 0;
	public static final int FLAG_2			= 1 << 1;
	public static final int FLAG_4			= 1 << 2;
	public static final int FLAG_8			= 1 << 3;
	
	private int flags;
	private int value;

	public LineStyleRecord(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		this.flags = LittleEndian.getInt(data, offset + 0 + 8);
		this.value = LittleEndian.getInt(data, offset + 4 + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}
	
	public boolean isFlag1() {
		return hasFlag(FLAG_1);
	}
	
	public boolean isFlag2() {
		return hasFlag(FLAG_2);
	}
	
	public boolean isFlag4() {
		return hasFlag(FLAG_4);
	}
	
	public boolean isFlag8() {
		return hasFlag(FLAG_8);
	}
	
	/**
	 * True if any bit of the mask is set, so hasFlag(FLAG_1 | FLAG_8) is true for flags 0x8.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	/**
	 * Sets or clears only the mask bits and leaves the others: flags 0xF with setFlag(FLAG_2,
	 * false) becomes 0xD.
	 */
	public void setFlag(int flag, boolean state) {
		int flags = getFlags();
		flags = state ? flags |  flag : flags & ~flag;
		setFlags(flags);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
