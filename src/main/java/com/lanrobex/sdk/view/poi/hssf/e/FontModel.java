package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A font of the workbook. Heights are in twentieths of a point.
 */
public class FontModel {

	public static final short BOLDWEIGHT_NORMAL = 400;
	public static final short BOLDWEIGHT_BOLD = 700;

	private final short index;
	private String name = "Arial";
	private short height = 200;
	private boolean italic;
	private boolean strikeout;
	private short boldweight = BOLDWEIGHT_NORMAL;
	private short color = 0x7FFF;
	private byte charset;
	private byte underline;
	private short typeOffset;

	public FontModel(short index) {
		this.index = index;
	}

	/** The index of this font in the workbook. */
	public short getIndex() {
		return index;
	}

	/** The font name. */
	public String getFontName() {
		return name;
	}

	public void setFontName(String name) {
		this.name = name;
	}

	/** The height in twentieths of a point. */
	public short getFontHeight() {
		return height;
	}

	/** The height in points. */
	public short getFontHeightInPoints() {
		return (short) (height / 20);
	}

	public void setFontHeight(short height) {
		this.height = height;
	}

	public boolean getItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public boolean getStrikeout() {
		return strikeout;
	}

	public void setStrikeout(boolean strikeout) {
		this.strikeout = strikeout;
	}

	/** The colour's palette index. */
	public short getColor() {
		return color;
	}

	public void setColor(short color) {
		this.color = color;
	}

	/** The weight: 400 normal, 700 bold. */
	public short getBoldweight() {
		return boldweight;
	}

	public void setBoldweight(short boldweight) {
		this.boldweight = boldweight;
	}

	public byte getCharSet() {
		return charset;
	}

	public void setCharSet(byte charset) {
		this.charset = charset;
	}

	/** 0 none, 1 single, 2 double, 0x21 single accounting, 0x22 double accounting. */
	public byte getUnderline() {
		return underline;
	}

	public void setUnderline(byte underline) {
		this.underline = underline;
	}

	/** 0 none, 1 superscript, 2 subscript. */
	public short getTypeOffset() {
		return typeOffset;
	}

	public void setTypeOffset(short typeOffset) {
		this.typeOffset = typeOffset;
	}
}
