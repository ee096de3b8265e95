package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;

/**
 * The character properties read for one run: the run properties, and the raw values of the
 * sprms that are resolved against the parent style after the whole list is read.
 */
public class CharSink implements Cloneable {
	public DefaultParagraphProperties properties = new DefaultParagraphProperties();
	/** Offset of the run's picture in the data stream, -1 for none. */
	public int refIndex = -1;
	public int location = -1;
	public byte dataFlag;
	public boolean vanish;
	public short bold = 128;
	public short italic = 128;
	public short caps = 128;
	public short smallCaps = 128;
	public short strike = 128;
	public short outline = 128;
	public boolean hasCharCode;
	public char charCode;
	public boolean hasOverride;
	public char overrideChar;

	@Override
	public Object clone() {
		try {
			CharSink copy = (CharSink) super.clone();
			if (properties != null)
				copy.properties = (DefaultParagraphProperties) properties.copy();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
