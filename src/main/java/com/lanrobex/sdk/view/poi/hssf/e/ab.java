package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A font of the workbook. Heights are in twentieths of a point.
 */
public class ab {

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

	public ab(short index) {
		this.index = index;
	}

	/** The index of this font in the workbook. */
	public short b() {
		return index;
	}

	/** The font name. */
	public String a() {
		return name;
	}

	public void a(String name) {
		this.name = name;
	}

	/** The height in twentieths of a point. */
	public short c() {
		return height;
	}

	/** The height in points. */
	public short d() {
		return (short) (height / 20);
	}

	public void a(short height) {
		this.height = height;
	}

	public boolean e() {
		return italic;
	}

	public void a(boolean italic) {
		this.italic = italic;
	}

	public boolean f() {
		return strikeout;
	}

	public void b(boolean strikeout) {
		this.strikeout = strikeout;
	}

	/** The colour's palette index. */
	public short g() {
		return color;
	}

	public void c(short color) {
		this.color = color;
	}

	/** The weight: 400 normal, 700 bold. */
	public short h() {
		return boldweight;
	}

	public void d(short boldweight) {
		this.boldweight = boldweight;
	}

	public byte j() {
		return charset;
	}

	public void a(byte charset) {
		this.charset = charset;
	}

	/** 0 none, 1 single, 2 double, 0x21 single accounting, 0x22 double accounting. */
	public byte getUnderline() {
		return underline;
	}

	public void b(byte underline) {
		this.underline = underline;
	}

	/** 0 none, 1 superscript, 2 subscript. */
	public short getTypeOffset() {
		return typeOffset;
	}

	public void e(short typeOffset) {
		this.typeOffset = typeOffset;
	}
}
