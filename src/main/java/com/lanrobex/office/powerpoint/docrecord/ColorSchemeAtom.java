/*
 * Reads five one-byte color slots stored back to back right after the 8-byte header: background,
 * text, shadow, title text and fill. It keeps them as plain fields behind the ColorScheme and
 * SchemeRecord types. Nothing past the fifth byte is read, and the accessors only store and return
 * the values.
 */
package com.lanrobex.office.powerpoint.docrecord;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.records.types.ColorScheme;
import com.lanrobex.office.powerpoint.format.binary.records.types.SchemeRecord;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * Version: {@value #INSTANCE_NONE}
 * 
 */
public class ColorSchemeAtom extends Atom implements ColorScheme, SchemeRecord
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 6000;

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
	 * Each slot is a signed byte as read, so a stored 0x80 reads back as -128; callers wanting 0
	 * to 255 must mask with 0xFF.
	 */
	private byte backgroundColor;
	private byte textColor;
	private byte shadowColor;
	private byte titleTextColor;
	private byte fillColor;

	public ColorSchemeAtom(final byte[] recordData, final int offset, final int recordLengthWithHeader)
	{
		this.readHeader(recordData, offset);

		int pos = offset + 0 + 8;

		this.backgroundColor = recordData[pos];

		pos += 1;

		this.textColor = recordData[pos];

		pos += 1;

		this.shadowColor = recordData[pos];

		pos += 1;

		this.titleTextColor = recordData[pos];

		pos += 1;

		// The fill slot is the last byte read, 12 bytes past the offset: the 8-byte header plus
		// the four earlier slots.
		this.fillColor = recordData[pos];
	}

	public byte getBackgroundColor()
	{
		return this.backgroundColor;
	}

	public void setBackgroundColor(final byte backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public byte getTextColor()
	{
		return this.textColor;
	}

	public void setTextColor(final byte textColor)
	{
		this.textColor = textColor;
	}

	public byte getShadowColor()
	{
		return this.shadowColor;
	}

	public void setShadowColor(final byte shadowColor)
	{
		this.shadowColor = shadowColor;
	}

	public byte getTitleTextColor()
	{
		return this.titleTextColor;
	}

	public void setTitleTextColor(final byte titleTextColor)
	{
		this.titleTextColor = titleTextColor;
	}

	public byte getFillColor()
	{
		return this.fillColor;
	}

	public void setFillColor(final byte fillColor)
	{
		this.fillColor = fillColor;
	}
}
