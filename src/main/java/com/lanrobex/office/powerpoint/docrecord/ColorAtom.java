/*
 * Reads a color entry laid out after the 8-byte header as four single bytes for red, green, blue
 * and alpha, then a 16-bit little-endian index. The constructor walks one position through these
 * five fields in that order, and the accessors only hold the values behind the ColorRecord and
 * IndexedRecord types.
 */
package com.lanrobex.office.powerpoint.docrecord;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.records.types.ColorRecord;
import com.lanrobex.office.powerpoint.format.binary.records.types.IndexedRecord;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * Version: {@value #INSTANCE_NONE}
 * 
 */
public class ColorAtom extends Atom implements ColorRecord, IndexedRecord
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 14002;

	/**
	 * Possible instance for this record.
	 */
	public static final int INSTANCE_NONE = 0;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	/**
	 * Java bytes are signed, so a stored 0xFF channel reads back as -1; mask with 0xFF to get 0 to
	 * 255.
	 */
	private byte red;
	private byte green;
	private byte blue;
	private byte alpha;
	private short index;

	public ColorAtom(final byte[] recordData, final int offset, final int recordLengthWithHeader)
	{
		this.readHeader(recordData, offset);

		int pos = offset + 0 + 8;

		this.red = recordData[pos];

		pos += 1;

		this.green = recordData[pos];

		pos += 1;

		this.blue = recordData[pos];

		pos += 1;

		this.alpha = recordData[pos];

		pos += 1;

		// The index sits 12 and 13 bytes past the offset, after the four channel bytes.
		this.index = LittleEndian.getShort(recordData, pos);
	}

	public byte getRed()
	{
		return this.red;
	}

	public void setRed(final byte red)
	{
		this.red = red;
	}

	public byte getGreen()
	{
		return this.green;
	}

	public void setGreen(final byte green)
	{
		this.green = green;
	}

	public byte getBlue()
	{
		return this.blue;
	}

	public void setBlue(final byte blue)
	{
		this.blue = blue;
	}

	public byte getAlpha()
	{
		return this.alpha;
	}

	public void setAlpha(final byte alpha)
	{
		this.alpha = alpha;
	}

	public short getIndex()
	{
		return this.index;
	}

	public void setIndex(final short index)
	{
		this.index = index;
	}
}
