package com.lanrobex.office.powerpoint.format.binary.records.masters;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.interactive.InteractiveInfo;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffRecordContainer;

import java.util.ArrayList;
import java.util.List;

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

	/**
	 * The header/footer containers among the children, in file order; null when there are none.
	 */
	public DiffRecordContainer[] getHeaderFooterList()
	{
		List<DiffRecordContainer> list = new ArrayList<DiffRecordContainer>();
		for (PptRecordItem child : this.children)
		{
			if (child instanceof DiffRecordContainer)
			{
				list.add((DiffRecordContainer) child);
			}
		}
		return list.isEmpty() ? null : list.toArray(new DiffRecordContainer[list.size()]);
	}

	/**
	 * The first interactive-info child, or null.
	 */
	public InteractiveInfo getInteractiveInfo()
	{
		for (PptRecordItem child : this.children)
		{
			if (child instanceof InteractiveInfo)
			{
				return (InteractiveInfo) child;
			}
		}
		return null;
	}
}
