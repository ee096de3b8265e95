package com.lanrobex.office.drawing.records.shapes;

import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.embed.AnimationInfoAtom;
import com.lanrobex.office.powerpoint.embed.ExEmbedStorage;
import com.lanrobex.office.powerpoint.interactive.TripleListAtom;
import com.lanrobex.office.powerpoint.formats.ppt.records.entries.ShapeFlagsAtom;

/**
 * The document's own data of a shape; its data are document records.
 */
public class ClientData extends PropertySet
{
	public static final short RECORD_ID = (short) 0xF011;

	private PptRecordItem[] records;

	public PptRecordItem[] getRecords()
	{
		if (this.records == null)
			this.records = PptRecordItem.readRecords(getData(), 0, getData().length);
		return this.records;
	}

	/**
	 * The placeholder record of the shape, or null.
	 */
	public ShapeFlagsAtom getPlaceholderAtom()
	{
		for (final PptRecordItem record : getRecords())
		{
			if (record instanceof ShapeFlagsAtom)
				return (ShapeFlagsAtom) record;
		}
		return null;
	}

	/**
	 * The bullet styles of the shape's text, kept in its programmable tags (the PowerPoint 9
	 * extension), or null.
	 */
	public TripleListAtom getActionTarget()
	{
		for (final PptRecordItem record : getRecords())
		{
			if (record instanceof AnimationInfoAtom)
			{
				final ExEmbedStorage extension = ((AnimationInfoAtom) record).findEmbedByKey();
				if (extension != null && extension.getOleRecord() != null)
					return extension.getOleRecord().findDataRecord();
			}
		}
		return null;
	}
}
