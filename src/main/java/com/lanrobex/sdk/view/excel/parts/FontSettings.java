/*
 * Records font attributes and later applies them to a cell style as a new workbook font. Each
 * protected setter stores a value and sets a bit in flags. applyTo takes each attribute from the
 * stored value when its bit is set, otherwise from the style's current font, and falls back to the
 * stored default only when the style has no font.
 */
package com.lanrobex.sdk.view.excel.parts;

import com.lanrobex.sdk.view.poi.hssf.e.FontModel;
import com.lanrobex.sdk.view.poi.hssf.usermodel.StyleUtil;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;
import com.lanrobex.sdk.view.poi.hssf.e.CellStyleModel;

public class FontSettings {
	enum FontFamily {
		ENotSet, ERoman, ESwiss, EModern, EScript, EDecorative
	}

	private double fontSize;
	private FontFamily family;
	private String name;
	private boolean bold;
	private boolean italic;
	private byte charset;
	private boolean strikeout;
	/**
	 * Bit meanings are 0x1 size, 0x2 family, 0x4 bold, 0x8 italic, 0x10 charset, 0x20 strikeout
	 * and 0x40 colour.
	 */
	private byte flags;
	private short colorIndex;

	{
		fontSize = 11;
		family = FontFamily.ENotSet;
		name = null;
		bold = false;
		italic = false;
		charset = 0;
		strikeout = false;
		flags = 0;
		colorIndex = 8;
	}

	protected void setBold(boolean z) {
		bold = z;
		flags |= 0x4;
	}

	protected void setColorIndex(short nColorIndex) {
		colorIndex = nColorIndex;
		flags |= 0x40;
	}

	protected void setFamily(FontFamily newFamily) {
		family = newFamily;
		flags |= 0x2;
	}

	protected void setItalic(boolean z) {
		italic = z;
		flags |= 0x8;
	}

	/**
	 * Stores a copy of the name, or null, and sets no flag bit; applyTo tests the name for null
	 * instead.
	 */
	public void setName(String fontName) {
		name = null;
		if (fontName != null) {
			name = new String(fontName);
		}
	}

	protected void setFontSize(double newFontSize) {
		fontSize = newFontSize;
		flags |= 0x1;
	}

	protected void setStrikeout(boolean z) {
		strikeout = z;
		flags |= 0x20;
	}

	protected void setCharset(byte nCharset) {
		charset = nCharset;
		flags |= 0x10;
	}

	/**
	 * Throws AssertionError for a null book or style. Each call creates a new font in the book and
	 * attaches it to the style as its last step.
	 */
	public void applyTo(WorkbookModel book, CellStyleModel value) {
		if (value == null) {
			throw new AssertionError();
		}
		if (book == null) {
			throw new AssertionError();
		}
		FontModel dstFont = book.createFont();
		FontModel srcFont = StyleUtil.getFont(value, book);
		// A null name copies the current font's name, or uses Arial when the style has no font.
		if (name == null) {
			if (srcFont != null) {
				dstFont.setFontName(srcFont.getFontName());
			} else {
				dstFont.setFontName("Arial");
			}
		} else {
			dstFont.setFontName(name);
		}

		// Converts points to twentieths of a point, so the default of 11 becomes 220.
		short nFontSize = (short) (fontSize * 20); 
		if ((flags & 0x1) == 0) {
			if(srcFont==null)
			{
				dstFont.setFontHeight(nFontSize);
			}
			else{
				// This branch copies the source size into dstFont.
				dstFont.setFontHeight(srcFont.getFontHeight());
			}
		} else {
			dstFont.setFontHeight(nFontSize);
		}

		if ((flags & 0x8) == 0) {
			if(srcFont==null)
			{
				dstFont.setItalic(italic);
			}
			else{
				dstFont.setItalic(srcFont.getItalic());
			}
		} else {
			dstFont.setItalic(italic);
		}

		if ((flags & 0x10) == 0) {
			if(srcFont==null)
			{
				dstFont.setCharSet(charset);
			}
			else{
				dstFont.setCharSet(srcFont.getCharSet());
			}
		} else {
			dstFont.setCharSet(charset);
		}

		// The 400 and 700 weights apply only when the bold bit is set or the style has no font.
		int nBoldWeight = 400; // normal weight by default
		if (bold) {
			nBoldWeight = 700; // bold weight
		}
		if ((flags & 0x4) == 0) {
			if(srcFont==null)
			{
				dstFont.setBoldweight((short) nBoldWeight);
			}
			else {
				dstFont.setBoldweight(srcFont.getBoldweight());
			}
		} else {
			dstFont.setBoldweight((short) nBoldWeight);
		}

		if ((flags & 0x20) == 0) {
			if(srcFont==null)
			{
				dstFont.setStrikeout(strikeout);
			}
			else{
				dstFont.setStrikeout(srcFont.getStrikeout());
			}
		} else {
			dstFont.setStrikeout(strikeout);
		}

		if ((flags & 0x40) == 0) {
			if(srcFont==null)
			{
				dstFont.setColor(colorIndex);
			}
			else{
				dstFont.setColor(srcFont.getColor());
			}
		} else {
			dstFont.setColor(colorIndex);
		}
		value.setFont(dstFont);
	}
}
