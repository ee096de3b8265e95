package com.lanrobex.office.powerpoint.docrecord;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * Version: {@value #INSTANCE_NONE}
 * 
 */
public class EndDocumentAtom extends Atom
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 1002;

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
	 * Only the header is read; the record has no body fields.
	 */
	public EndDocumentAtom(final byte[] recordData, final int offset, final int recordLengthWithHeader)
	{
		this.readHeader(recordData, offset);
	}
}
