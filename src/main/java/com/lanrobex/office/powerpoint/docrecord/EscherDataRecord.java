package com.lanrobex.office.powerpoint.docrecord;

import com.lanrobex.office.drawing.records.shapes.EscherContainer;
import com.lanrobex.office.drawing.records.shapes.PropertyParser;
import com.lanrobex.office.drawing.records.shapes.PropertySet;
import com.lanrobex.office.drawing.records.shapes.ShapeRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

import java.util.Iterator;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * Version: #{@value #INSTANCE_NONE}
 * 
 */
public class EscherDataRecord extends ContainerRecord
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 1035;

	/**
	 * Possible instance for this record.
	 */
	public static final int INSTANCE_NONE = 0;

	private ShapeRecord rootShape;
	private EscherContainer rootContainer;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	/**
	 * Parses the whole record, header included, with the escher parser rather than as ppt child
	 * records.
	 */
	public EscherDataRecord(final byte[] recordData, final int offset, final int recordLengthWithHeader)
	{
		this.readHeader(recordData, offset);

		// Copy the whole record and parse it; its first child is the root container

		final int length = Math.max(0, Math.min(recordLengthWithHeader, recordData.length - offset));

		final byte[] data = new byte[length];

		System.arraycopy(recordData, offset, data, 0, length);

		final PropertyParser escherReader = new PropertyParser();
		final PropertySet root = escherReader.createRecord(data, 0);
		root.readFields(data, 0, escherReader);
		// Assumes the root has a first child and that it is a EscherContainer; otherwise this
		// throws.
		this.rootContainer = (EscherContainer) root.getChild(0);
	}

	public EscherContainer getRootContainer()
	{
		return this.rootContainer;
	}

	/**
	 * Found on first call and cached; if no ShapeRecord exists, it stays null and the search runs
	 * again on every call.
	 */
	public ShapeRecord getRootShape()
	{
		if (this.rootShape == null)
		{
			for (final Iterator<PropertySet> iter = this.rootContainer.getChildIterator(); iter.hasNext();)
			{
				final PropertySet rec = iter.next();
				if (rec instanceof ShapeRecord)
				{
					this.rootShape = (ShapeRecord) rec;
					break;
				}
			}
		}
		return this.rootShape;
	}

	/**
	 * Returns null rather than an empty array, so callers must check for null before looping.
	 */
	@Override
	public PptRecordItem[] getChildren()
	{
		// There are no children for this type of record.
		return null;
	}
}
