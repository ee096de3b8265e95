package com.lanrobex.office.powerpoint.format.binary.records.document.colors;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * A list of slides with their text; the instance tells which list: 0, 1 or 2.
 */
public class ColorSetContainer extends ContainerRecord
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 4080;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	/**
	 * The header is 8 bytes; children are parsed from the rest of the record.
	 */
	public ColorSetContainer(final byte[] recordData, final int offset, final int recordLength)
	{
		this.readHeader(recordData, offset);

		this.children = PptRecordItem.readRecords(recordData, offset + 8, recordLength - 8);
	}
}
