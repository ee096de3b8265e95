/*
 * Keeps one 32-bit little-endian flag word, read 8 bytes past the offset, and lets callers test or
 * change it by mask; hasFlag and setFlag both go through getFlags and setFlags.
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
public class BitFieldAtom extends Atom
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 14000;

	/**
	 * Possible instance for this record.
	 */
	public static final int INSTANCE_NONE = 0;

	/**
	 * Flag field constant.
	 */
	public static final int FLAG_FIRST = 0x0001;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	private int flags;

	public BitFieldAtom(final byte[] recordData, final int offset, final int recordLengthWithHeader)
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

	public boolean isFirstFlag()
	{
		return this.hasFlag(FLAG_FIRST);
	}

	public boolean hasFlag(final int flag)
	{
		// True if any bit of the mask is set: with flags 0x2, hasFlag(0x3) is true even though bit
		// 0x1 is clear.
		return (this.getFlags() & flag) != 0;
	}

	public void setFlag(final int flag, final boolean value)
	{
		final int flags = this.getFlags();

		// Only bits in the mask change: flags 0x5 with setFlag(0x1, false) becomes 0x4.
		this.setFlags(value ? flags | flag : flags & ~flag);
	}

}
