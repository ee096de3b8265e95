package com.lanrobex.office.powerpoint.slideshow.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Record Type: {@value #TYPE}<br>
 * <br>
 * The fonts of the document: each {@link FontEntityAtom} with the embedded font data after it.
 */
public class FontCollection extends ContainerRecord
{
	public static final int TYPE = 2005;

	@Override
	public long getRecordType()
	{
		return TYPE;
	}

	private final FontEntity[] fontEntities;

	public FontCollection(final byte[] source, final int offset, final int length)
	{
		readHeader(source, offset);
		this.children = PptRecordItem.readRecords(source, offset + 8, length - 8);

		final ArrayList<FontEntity> entities = new ArrayList<FontEntity>();
		int start = -1;
		for (int i = 0; i <= this.children.length; ++i)
		{
			if (i == this.children.length || this.children[i] instanceof FontEntityAtom)
			{
				if (start >= 0)
					entities.add(new FontEntity((FontEntityAtom) this.children[start],
							Arrays.copyOfRange(this.children, start + 1, i)));
				start = i;
			}
		}
		this.fontEntities = entities.toArray(new FontEntity[entities.size()]);
	}

	public FontEntity[] getFontEntities()
	{
		return this.fontEntities;
	}
}
