package com.lanrobex.office.powerpoint.slideshow.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

/**
 * One font of a {@link FontCollection}: its atom and the records of its embedded data that follow
 * it.
 */
public class FontEntity
{
	private final FontEntityAtom atom;
	private final PptRecordItem[] data;

	public FontEntity(final FontEntityAtom atom, final PptRecordItem[] data)
	{
		this.atom = atom;
		this.data = data;
	}

	public FontEntityAtom getAtom()
	{
		return this.atom;
	}

	public PptRecordItem[] getData()
	{
		return this.data;
	}
}
