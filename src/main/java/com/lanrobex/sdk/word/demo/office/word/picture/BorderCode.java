/*
 * Holds a four-byte border descriptor as two 16-bit words. The first word carries line style and
 * width bits, and the second carries colour bits. The stream constructor fills both words, while
 * the no-arg constructor and reset leave both at zero, which isNil treats as no border.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

import com.lanrobex.office.powerpoint.bytes.BitField;
import com.lanrobex.office.powerpoint.bytes.BitFieldFactory;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;

import java.io.IOException;

public class BorderCode implements Cloneable
{
	public final static int SIZE = 4;

	private short lineStyleWord;
	private short colorWord;
	private final static BitField LINE_STYLE_MASK = BitFieldFactory.getInstance(0xFF00);
	private final static BitField LINE_WIDTH_MASK = BitFieldFactory.getInstance(0x1F00);
	private final static BitField COLOR_MASK = BitFieldFactory.getInstance(0x00FF);

	private final static BitField SPACE_MASK = BitFieldFactory.getInstance(0x00FF);

	private final static BitField FRAME_FLAG = BitFieldFactory.getInstance(0x2000);
	private final static BitField SHADOW_FLAG = BitFieldFactory.getInstance(0x4000);

	public BorderCode()
	{
	}

	/**
	 * Reads the line-style word before the colour word, so the stream advances by SIZE bytes.
	 */
	public BorderCode(LittleEndianInput dataStream) throws IOException
	{
		lineStyleWord = dataStream.readShort();

		colorWord = dataStream.readShort();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	public boolean equals(Object o)
	{
		BorderCode brc = (BorderCode) o;

		return (lineStyleWord == brc.lineStyleWord && colorWord == brc.colorWord);

	}

	public int getLineStyle()
	{
		return LINE_STYLE_MASK.getValue(lineStyleWord);
	}

	/**
	 * Masks the first word with 0x00FF. When the line style is 0x40 or more the result is
	 * multiplied by eight, so a masked value of 3 gives 24.
	 */
	public int getLineWidth()
	{
		if (getLineStyle() >= 0x40)
		{
			return COLOR_MASK.getValue(lineStyleWord) * 8;
		}

		return COLOR_MASK.getValue(lineStyleWord);
	}

	public boolean isNil()
	{
		return lineStyleWord == 0 && colorWord == 0;
	}

	public void reset()
	{
		lineStyleWord = 0;
		colorWord = 0;
	}
}
