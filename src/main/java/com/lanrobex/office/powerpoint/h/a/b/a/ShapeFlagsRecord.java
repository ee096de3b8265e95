/*
 * Reads an atom of type 0xF13B with a flags int at body offset 0 and a count int at offset 4.
 * FLAG_1 and FLAG_2 are bits 0 and 1, tested and changed through getFlags and setFlags.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.SizeProperties;

public class ShapeFlagsRecord extends Atom implements SizeProperties  
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE 		= 0x0000F13B;
	
	public static final int FLAG_1			= 1;
	public static final int FLAG_2			= 2;
	
	private int flags;
	private int count;

	public ShapeFlagsRecord(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		this.flags = LittleEndian.getInt(data, offset + 0 + 8);
		this.count = LittleEndian.getInt(data, offset + 4 + 8);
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

	/**
	 * This is an any-bit test: flags 0x2 gives isFlag2 true and isFlag1 false, and hasFlag(FLAG_1
	 * | FLAG_2) is true.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	/**
	 * Only the masked bits change: flags 0x3 with setFlag(FLAG_1, false) becomes 0x2.
	 */
	public void setFlag(int flag, boolean state) {
		int flags = getFlags();
		flags = state ? flags |  flag : flags & ~flag;
		setFlags(flags);
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
