package com.lanrobex.office.powerpoint.format.binary.records.masters;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * The list of the document's external objects.
 */
public class MasterListContainer extends ContainerRecord
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 1033;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	/**
	 * The header is 8 bytes; children are parsed from the rest of the record.
	 */
	public MasterListContainer(final byte[] recordData, final int offset, final int recordLength)
	{
		this.readHeader(recordData, offset);

		this.children = PptRecordItem.readRecords(recordData, offset + 8, recordLength - 8);
	}
}
