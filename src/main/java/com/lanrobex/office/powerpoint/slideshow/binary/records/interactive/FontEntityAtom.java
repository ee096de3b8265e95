package com.lanrobex.office.powerpoint.slideshow.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.ppt.util.UnicodeText;

/**
 * Record Type: {@value #TYPE}<br>
 * <br>
 * One font of the document: its face name (32 UTF-16 characters), character set, flags and pitch
 * and family; the instance is the font's index.
 */
public class FontEntityAtom extends Atom
{
	public static final int TYPE = 4023;

	@Override
	public long getRecordType()
	{
		return TYPE;
	}

	private final String fontName;
	private final int charset;
	private final int flags;
	private final int pitchAndFamily;

	public FontEntityAtom(final byte[] source, final int offset, final int length)
	{
		readHeader(source, offset);
		final int pos = offset + 8;
		final byte[] name = new byte[64];
		System.arraycopy(source, pos, name, 0, name.length);
		int end = 0;
		while (end + 1 < name.length && (name[end] != 0 || name[end + 1] != 0))
			end += 2;
		final byte[] text = new byte[end];
		System.arraycopy(name, 0, text, 0, end);
		this.fontName = UnicodeText.decode(text);
		this.charset = source[pos + 64] & 0xFF;
		this.flags = source[pos + 65] & 0xFF;
		this.pitchAndFamily = source[pos + 67] & 0xFF;
	}

	public String getFontName()
	{
		return this.fontName;
	}

	public int getCharset()
	{
		return this.charset;
	}

	/**
	 * The pitch: 0 default, 1 fixed, 2 variable.
	 */
	public int getPitchFamily()
	{
		return this.pitchAndFamily & 0x03;
	}

	public int getFamily()
	{
		return this.pitchAndFamily >>> 4;
	}

	/**
	 * Whether the font is embedded as a subset.
	 */
	public boolean isEmbedded()
	{
		return (this.flags & 0x01) != 0;
	}

	public int getFontIndex()
	{
		return getInstance();
	}
}
