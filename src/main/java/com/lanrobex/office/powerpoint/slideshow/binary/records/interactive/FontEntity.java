package com.lanrobex.office.powerpoint.slideshow.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.records2.BinaryBlobAtom;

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

	/**
	 * The embedded data of the font's four styles, told apart by the instance of their blob:
	 * regular (0), bold (1), italic (2), bold italic (3); null when that style is not embedded.
	 */
	public BinaryBlobAtom getPrimary()
	{
		return findBlob(BinaryBlobAtom.NONE);
	}

	public BinaryBlobAtom getSecondary()
	{
		return findBlob(BinaryBlobAtom.KIND_1);
	}

	public BinaryBlobAtom getTertiary()
	{
		return findBlob(BinaryBlobAtom.KIND_2);
	}

	public BinaryBlobAtom getQuaternary()
	{
		return findBlob(BinaryBlobAtom.KIND_3);
	}

	private BinaryBlobAtom findBlob(final int instance)
	{
		for (int i = 0; i != this.data.length; ++i)
		{
			if (this.data[i] instanceof BinaryBlobAtom && this.data[i].getInstance() == instance)
				return (BinaryBlobAtom) this.data[i];
		}
		return null;
	}
}
