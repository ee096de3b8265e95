/*
 * Reads three consecutive 32-bit little-endian ids after the 8-byte header, at 8, 12 and 16 bytes
 * past the offset, and holds them as plain fields. ReferenceContainer builds one directly at 8
 * bytes past its own header instead of going through a generic record reader.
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
public class ReferenceAtom extends Atom
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 1024;

	/**
	 * Possible instance for this record.
	 */
	public static final int INSTANCE_NONE = 0;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	private int firstId;
	private int secondId;
	private int thirdId;

	public ReferenceAtom(final byte[] recordData, final int offset, final int recordLengthWithHeader)
	{
		this.readHeader(recordData, offset);

		int pos = offset + 0 + 8;

		// The position advances by 4 between the three reads, and nothing beyond the third id is
		// read, whatever the record length.
		this.firstId = LittleEndian.getInt(recordData, pos);

		pos += 4;

		this.secondId = LittleEndian.getInt(recordData, pos);

		pos += 4;

		this.thirdId = LittleEndian.getInt(recordData, pos);
	}

	public int getFirstId()
	{
		return this.firstId;
	}

	public void setFirstId(final int firstId)
	{
		this.firstId = firstId;
	}

	public int getSecondId()
	{
		return this.secondId;
	}

	public void setSecondId(final int secondId)
	{
		this.secondId = secondId;
	}

	public int getThirdId()
	{
		return this.thirdId;
	}

	public void setThirdId(final int thirdId)
	{
		this.thirdId = thirdId;
	}
}
