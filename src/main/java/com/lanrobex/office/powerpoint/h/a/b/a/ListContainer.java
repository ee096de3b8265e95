/*
 * Parses its children and keeps direct references to a FlagsRecord, a GroupedRecordList, up to
 * three PropertyEntry records chosen by kind, and a ShapeTextContainer. The fields are shortcuts
 * only; every child stays in the inherited children array.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class ListContainer extends ContainerRecord
{
	/** Record type constant. */
	public static final int RECORD_TYPE = 0xf12b;
	/**
	 * TYPE_ONE to TYPE_THREE equal the kinds 1 to 3 matched in the constructor's switch; kind 0
	 * has no branch there.
	 */
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_ZERO = 0;
	public static final int TYPE_THREE = 3;

	private FlagsRecord flagsRecord;
	private GroupedRecordList groupContainer;

	private PropertyEntry firstAtom;
	private PropertyEntry secondAtom;
	private PropertyEntry fieldK;// 还没搞清是啥

	private ShapeTextContainer trailer;

	public ListContainer(final byte[] source, final int startPos, final int len)
	{
		// Set up our header and children
		readHeader(source, startPos);
		// len includes the 8-byte header, so the body is len - 8 bytes from startPos + 8.
		children = PptRecordItem.parseRecords(source, startPos + 8, len - 8);

		// Find our key children
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof FlagsRecord)
			{
				flagsRecord = (FlagsRecord) children[i];
			}
			else if (children[i] instanceof GroupedRecordList)
			{
				groupContainer = (GroupedRecordList) children[i];
			}
			else if (children[i] instanceof PropertyEntry)
			{
				PropertyEntry propertyEntry = (PropertyEntry) children[i];
				// A PropertyEntry of any kind other than 1, 2 or 3 fills no field.
				switch (propertyEntry.getKind())
				{
				case 1:
					firstAtom = propertyEntry;
					break;
				case 2:
					secondAtom = propertyEntry;
					break;
				case 3:
					fieldK = propertyEntry;
					break;
				}
			}
			else if (children[i] instanceof ShapeTextContainer)
			{
				trailer = (ShapeTextContainer) children[i];
			}
		}
	}

	public FlagsRecord getFlagsRecord()
	{
		return flagsRecord;
	}

	/**
	 * Setters change only the shortcut, not the children array.
	 */
	public void setFlagsRecord(final FlagsRecord flagsRecord)
	{
		this.flagsRecord = flagsRecord;
	}

	public GroupedRecordList getGroupContainer()
	{
		return groupContainer;
	}

	public void setGroupContainer(final GroupedRecordList groupContainer)
	{
		this.groupContainer = groupContainer;
	}

	public PropertyEntry getFirstAtom()
	{
		return firstAtom;
	}

	public void setFirstAtom(final PropertyEntry firstAtom)
	{
		this.firstAtom = firstAtom;
	}

	public PropertyEntry getSecondAtom()
	{
		return secondAtom;
	}

	public void setSecondAtom(final PropertyEntry secondAtom)
	{
		this.secondAtom = secondAtom;
	}

	public PropertyEntry getFieldK()
	{
		return fieldK;
	}

	public void setFieldK(final PropertyEntry fieldK)
	{
		this.fieldK = fieldK;
	}

	public ShapeTextContainer getTrailer()
	{
		return trailer;
	}

	public void setTrailer(final ShapeTextContainer trailer)
	{
		this.trailer = trailer;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

}
