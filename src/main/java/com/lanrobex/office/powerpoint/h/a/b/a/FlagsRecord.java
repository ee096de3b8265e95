/*
 * Reads three little-endian ints from a record body. The middle one is a bit set, queried through
 * six single-bit masks and changed through setFlag.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.access.FlagsAccess;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class FlagsRecord extends Atom implements FlagsAccess{
	/** Record type constant. */
	public static final int RECORD_TYPE = 0xf134;

	/** Record identifier (0). */
	public static final int TYPE_ID = 0;

	/**
	 * Masks 1, 2, 4, 8, 16 and 32. The isFlag methods are named after these values, not after the
	 * constant names, so isFlagFour tests FLAG_THIRD.
	 */
	public static final int FLAG_FIRST = 1 << 0;
	public static final int FLAG_SECOND = 1 << 1;
	public static final int FLAG_THIRD = 1 << 2;
	public static final int FLAG_FOURTH = 1 << 3;
	public static final int FLAG_FIFTH = 1 << 4;
	public static final int FLAG_SIXTH = 1 << 5;
	
	private int firstValue;
	private int flags;
	private int thirdValue;

	public FlagsRecord(final byte[] source, final int startPos, final int len)
	{
		// Set up the header
		readHeader(source, startPos);
		// Then record-specific
		firstValue = LittleEndian.readInt(source, startPos + 0 + 8);
		// The bit set is the second int, at startPos + 12, after the 8-byte header and firstValue;
		// the record needs at least startPos + 20 bytes.
		flags = LittleEndian.readInt(source, startPos + 4 + 8);
		thirdValue = LittleEndian.readInt(source, startPos + 8 + 8);
	}

	public int getFirstValue()
	{
		return firstValue;
	}

	public void setFirstValue(final int firstValue)
	{
		this.firstValue = firstValue;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(final int flags)
	{
		this.flags = flags;
	}

	public boolean isFlagOne()
	{
		return hasFlag(FLAG_FIRST);
	}

	public boolean isFlagTwo()
	{
		return hasFlag(FLAG_SECOND);
	}


	public boolean isFlagFour()
	{
		return hasFlag(FLAG_THIRD);
	}

	public boolean isFlagEight()
	{
		return hasFlag(FLAG_FOURTH);
	}

	public boolean isFlagSixteen()
	{
		return hasFlag(FLAG_FIFTH);
	}

	public boolean isFlagThirtyTwo()
	{
		return hasFlag(FLAG_SIXTH);
	}

	/**
	 * With flags 42 (32 + 8 + 2), isFlagTwo, isFlagEight and isFlagThirtyTwo return true and the
	 * other three false.
	 */
	public boolean hasFlag(final int flag)
	{
		return (getFlags() & flag) != 0;
	}

	/**
	 * Only the given bits change: flags 42 with setFlag(FLAG_SECOND, false) becomes 40.
	 */
	public void setFlag(final int flag, final boolean set)
	{
		int flags = getFlags();
		if (set)
		{
			flags |= flag;
		}
		else
		{
			flags &= ~flag;
		}
		setFlags(flags);
	}

	public int getThirdValue()
	{
		return thirdValue;
	}

	public void setThirdValue(final int thirdValue)
	{
		this.thirdValue = thirdValue;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}
	
}
