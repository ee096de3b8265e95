package com.lanrobex.office.powerpoint.format.binary.records.environment;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.slideshow.binary.records.interactive.FontCollection;
import com.lanrobex.office.powerpoint.interactive.PlaceholderRecord;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * The document's text environment: its fonts and text styles.
 */
public class EnvironmentContainer extends ContainerRecord
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 1010;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	/**
	 * The header is 8 bytes; children are parsed from the rest of the record.
	 */
	public EnvironmentContainer(final byte[] recordData, final int offset, final int recordLength)
	{
		this.readHeader(recordData, offset);

		this.children = PptRecordItem.readRecords(recordData, offset + 8, recordLength - 8);
	}

	/**
	 * The document's fonts, or null.
	 */
	public FontCollection getFontCollection()
	{
		for (final PptRecordItem child : this.children)
		{
			if (child instanceof FontCollection)
				return (FontCollection) child;
		}
		return null;
	}

	/**
	 * The document's default text style (the environment's text master style atom), or null.
	 */
	public PlaceholderRecord getDefaultStyle()
	{
		for (final PptRecordItem child : this.children)
		{
			if (child instanceof PlaceholderRecord)
				return (PlaceholderRecord) child;
		}
		return null;
	}
}
