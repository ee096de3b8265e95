/*
 * Holds one 32-bit little-endian flag word read 8 bytes past the offset. It offers one test for
 * each of the eleven lowest bits, plus a general mask test and a mask set. Every accessor goes
 * through getFlags and setFlags.
 */
package com.lanrobex.office.powerpoint.docrecord;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * Version: {@value #INSTANCE_NONE}
 * 
 */
public class SlideFlagsAtom extends Atom
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 6010;

	/**
	 * Possible instance for this record.
	 */
	public static final int INSTANCE_NONE = 0;

	/**
	 * Flag field constants
	 */
	public static final int FLAG_1 = 0x0001;
	/**
	 * Each constant is a single bit, 0x0001 up to 0x0400, so they can be OR-ed into one mask for
	 * hasFlag or setFlag.
	 */
	public static final int FLAG_2 = 0x0002;
	public static final int FLAG_4 = 0x0004;
	public static final int FLAG_8 = 0x0008;
	public static final int FLAG_16 = 0x0010;
	public static final int FLAG_32 = 0x0020;
	public static final int FLAG_64 = 0x0040;
	public static final int FLAG_128 = 0x0080;
	public static final int FLAG_256 = 0x0100;
	public static final int FLAG_512 = 0x0200;
	public static final int FLAG_1024 = 0x0400;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	/**
	 * Bits above 0x0400 are read and kept as stored; no named test covers them, but hasFlag and
	 * setFlag work on any bit.
	 */
	private int flags;

	public SlideFlagsAtom(final byte[] recordData, final int offset, final int recordLengthWithHeader)
	{
		this.readHeader(recordData, offset);

		int pos = offset + 0 + 8;

		this.flags = LittleEndian.getInt(recordData, pos);
	}

	public int getFlags()
	{
		return this.flags;
	}

	public void setFlags(final int flags)
	{
		this.flags = flags;
	}

	public boolean isFlag1()
	{
		// Example: flags 0x0103 makes isFlag1, isFlag2 and isFlag256 true and the others false.
		return this.hasFlag(FLAG_1);
	}

	public boolean isFlag2()
	{
		return this.hasFlag(FLAG_2);
	}

	public boolean isFlag4()
	{
		return this.hasFlag(FLAG_4);
	}

	public boolean isFlag8()
	{
		return this.hasFlag(FLAG_8);
	}

	public boolean isFlag16()
	{
		return this.hasFlag(FLAG_16);
	}

	public boolean isFlag32()
	{
		return this.hasFlag(FLAG_32);
	}

	public boolean isFlag64()
	{
		return this.hasFlag(FLAG_64);
	}

	public boolean isFlag128()
	{
		return this.hasFlag(FLAG_128);
	}

	public boolean isFlag256()
	{
		return this.hasFlag(FLAG_256);
	}

	public boolean isFlag512()
	{
		return this.hasFlag(FLAG_512);
	}

	public boolean isFlag1024()
	{
		return this.hasFlag(FLAG_1024);
	}

	public boolean hasFlag(final int flag)
	{
		return (this.getFlags() & flag) != 0;
	}

	public void setFlag(final int flag, final boolean value)
	{
		final int flags = this.getFlags();

		// Bits outside the mask are kept: flags 0x0103 with setFlag(FLAG_2, false) gives 0x0101.
		this.setFlags(value ? flags | flag : flags & ~flag);
	}

}
