/*
 * Reads four little-endian ints from a record body, the first of them a bit set tested and changed
 * through single-bit masks.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class FlagRecord extends Atom
{
	/** Record type constant. */
	public static final int RECORD_TYPE = 0xf133;

	/** Record identifier (0). */
	public static final int TYPE_ZERO = 0;

	public static final int FLAG_ONE = 1;
	
	public static final int FLAG_FOUR = 4;
	
	
	private int flags;
	private int secondValue;
	private int thirdValue;
	private int fourthValue;

	public FlagRecord(final byte[] source, final int startPos, final int len)
	{
		// Set up the header
		readHeader(source, startPos);

		// Then record-specific
		flags = LittleEndian.readInt(source, startPos + 0 + 8);
		// The values sit at body offsets 0, 4, 8 and 12, after the 8-byte header, so source must
		// hold at least startPos + 24 bytes.
		secondValue = LittleEndian.readInt(source, startPos + 4 + 8);
		thirdValue = LittleEndian.readInt(source, startPos + 8 + 8);
		fourthValue = LittleEndian.readInt(source, startPos + 12 + 8);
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
		return hasFlag(FLAG_ONE);
	}

	public boolean isFlagFour()
	{
		return hasFlag(FLAG_FOUR);
	}

	/**
	 * True when any bit of flag is set: with flags 5, hasFlag(1) and hasFlag(4) are true and
	 * hasFlag(2) is false.
	 */
	public boolean hasFlag(final int flag)
	{
		return (getFlags() & flag) != 0;
	}

	/**
	 * Read-modify-write through getFlags and setFlags keeps the other bits. Flags 5 with
	 * setFlag(4, false) becomes 1, and setFlag(2, true) then gives 3.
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

	public int getSecondValue()
	{
		return secondValue;
	}

	public void setSecondValue(final int secondValue)
	{
		this.secondValue = secondValue;
	}

	public int getThirdValue()
	{
		return thirdValue;
	}

	public void setThirdValue(final int thirdValue)
	{
		this.thirdValue = thirdValue;
	}

	public int getFourthValue()
	{
		return fourthValue;
	}

	public void setFourthValue(final int fourthValue)
	{
		this.fourthValue = fourthValue;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

}
