/*
 * Parses a container whose body is split into child records by PptRecordItem.readRecords and then
 * sorted, in one pass from the first child, into eight typed fields. Most children are matched by
 * runtime type. Records of raw type 1018 are instead matched by raw type plus instance and cast to
 * ViewContainer. Unmatched children stay only in the children array, and the setters change fields
 * without touching that array. DocumentContainer stores one of these as its slideList.
 */
package com.lanrobex.office.powerpoint.docrecord;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.embed.AnimationInfoAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.NormalViewSetInfoContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ViewContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ViewInfoContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ZoomViewContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ZoomViewInfoContainer;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * Version: {@value #EMPTY_INSTANCE}
 * 
 */
public class SlideContainer extends ContainerRecord
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 2000;

	/**
	 * Possible version for this record.
	 */
	public static final int EMPTY_INSTANCE = 0;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	/**
	 * Each field stays null if no matching child appears; if several match, the last one in file
	 * order is kept.
	 */
	private AnimationInfoAtom objList;
	private NormalViewSetInfoContainer dataContainer;
	private ZoomViewInfoContainer endDocument;
	private ZoomViewContainer flags;
	private ViewContainer headerAtom;
	private ViewContainer notesAtom;
	private ViewInfoContainer colorScheme;
	private ReferenceContainer externalList;

	/**
	 * recordLength includes the 8-byte header, so readRecords gets recordLength - 8 bytes starting
	 * at offset + 8. Unlike DocumentContainer, no particular first child is required.
	 */
	public SlideContainer(final byte[] recordData, final int offset, final int recordLength)
	{
		// Read in the header

		this.readHeader(recordData, offset);

		// Now, read children

		this.children = PptRecordItem.readRecords(recordData, offset + 8, recordLength - 8);

		// The order of the branches decides the field: a record of type 1018 whose class also
		// matches one of the four instanceof tests above is taken by that test and never reaches
		// the instance checks.
		for (int i = 0; i != this.children.length; ++i)
		{
			if (this.children[i] instanceof AnimationInfoAtom)
			{
				this.objList = (AnimationInfoAtom) this.children[i];
			}
			else if (this.children[i] instanceof NormalViewSetInfoContainer)
			{
				this.dataContainer = (NormalViewSetInfoContainer) this.children[i];
			}
			else if (this.children[i] instanceof ZoomViewInfoContainer)
			{
				this.endDocument = (ZoomViewInfoContainer) this.children[i];
			}
			else if (this.children[i] instanceof ZoomViewContainer)
			{
				this.flags = (ZoomViewContainer) this.children[i];
			}
			// Records of type 1018 are told apart by their instance (0 or 1)
			else if (1018 == this.children[i].getRawRecordType()
					&& this.children[i].getInstance() == 0)
			{
				this.headerAtom = (ViewContainer) this.children[i];
			}
			else if (1018 == this.children[i].getRawRecordType()
					&& 1 == this.children[i].getInstance())
			{
				// A type-1018 record with an instance other than 0 or 1 falls through to the
				// remaining tests; if it matches none of them, it is kept only in children.
				this.notesAtom = (ViewContainer) this.children[i];
			}
			else if (this.children[i] instanceof ViewInfoContainer)
			{
				this.colorScheme = (ViewInfoContainer) this.children[i];
			}
			else if (this.children[i] instanceof ReferenceContainer)
			{
				this.externalList = (ReferenceContainer) this.children[i];
			}
		}
	}

	public AnimationInfoAtom getObjList()
	{
		return this.objList;
	}

	public void setObjList(final AnimationInfoAtom objList)
	{
		this.objList = objList;
	}

	public NormalViewSetInfoContainer getDataContainer()
	{
		return this.dataContainer;
	}

	public void setDataContainer(final NormalViewSetInfoContainer dataContainer)
	{
		this.dataContainer = dataContainer;
	}

	public ZoomViewInfoContainer getEndDocument()
	{
		return this.endDocument;
	}

	public void setEndDocument(final ZoomViewInfoContainer endDocument)
	{
		this.endDocument = endDocument;
	}

	public ZoomViewContainer getFlags()
	{
		return this.flags;
	}

	public void setFlags(final ZoomViewContainer flags)
	{
		this.flags = flags;
	}

	public ViewContainer getHeaderAtom()
	{
		return this.headerAtom;
	}

	/**
	 * As with every setter here, only the field changes; the children array keeps the parsed
	 * record.
	 */
	public void setHeaderAtom(final ViewContainer headerAtom)
	{
		this.headerAtom = headerAtom;
	}

	public ViewContainer getNotesAtom()
	{
		return this.notesAtom;
	}

	public void setNotesAtom(final ViewContainer notesAtom)
	{
		this.notesAtom = notesAtom;
	}

	public ViewInfoContainer getColorScheme()
	{
		return this.colorScheme;
	}

	public void setColorScheme(final ViewInfoContainer colorScheme)
	{
		this.colorScheme = colorScheme;
	}

	public ReferenceContainer getExternalList()
	{
		return this.externalList;
	}

	public void setExternalList(final ReferenceContainer externalList)
	{
		this.externalList = externalList;
	}
}
