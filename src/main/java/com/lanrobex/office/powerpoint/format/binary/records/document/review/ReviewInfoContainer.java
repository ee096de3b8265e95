package com.lanrobex.office.powerpoint.format.binary.records.document.review;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

/**
 * A container of the document holding its review information as child records.
 */
public class ReviewInfoContainer extends ContainerRecord
{
	/**
	 * The header is 8 bytes; children are parsed from the rest of the record.
	 */
	public ReviewInfoContainer(final byte[] recordData, final int offset, final int recordLength)
	{
		this.readHeader(recordData, offset);

		this.children = PptRecordItem.readRecords(recordData, offset + 8, recordLength - 8);
	}
}
