package com.lanrobex.office.powerpoint.docrecord;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * Version: {@value #INSTANCE_ONE}
 * 
 */
public class ReferenceContainer extends ContainerRecord
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 1023;

	/**
	 * Possible version for this record.
	 */
	public static final int INSTANCE_ONE = 1;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	private ReferenceAtom referenceAtom;

	/**
	 * The container holds exactly one ReferenceAtom, expected to start right after this
	 * container's header; it is built directly rather than through the generic child reader, so
	 * children are not filled here.
	 */
	public ReferenceContainer(final byte[] recordData, final int offset, final int recordLengthWithHeader)
	{
		this.readHeader(recordData, offset);

		int pos = offset + 0 + 8;

		// The length passed in is this container's length, not the atom's; ReferenceAtom ignores
		// it.
		this.referenceAtom = new ReferenceAtom(recordData, pos, this.getLength());
	}

	public ReferenceAtom getReferenceAtom()
	{
		return this.referenceAtom;
	}

	public void setReferenceAtom(final ReferenceAtom referenceAtom)
	{
		this.referenceAtom = referenceAtom;
	}
}
