/*
 * Reads one little-endian int from the record body. GroupedRecordList uses instances of this class
 * as the markers that open each group.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * A record which contains an int value.
 */
public class SingleIntRecord extends Atom
{
	/** Record type constant. */
	public static final int RECORD_TYPE = 0xf143;

	/** Record identifier (0). */
	public static final int TYPE_ID = 0;

	private int value;

	public SingleIntRecord(final byte[] source, final int startPos, final int len)
	{
		// Set up the header
		readHeader(source, startPos);
		// Then the value
		value = LittleEndian.readInt(source, startPos + 8);
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(final int value)
	{
		this.value = value;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}
	
}
