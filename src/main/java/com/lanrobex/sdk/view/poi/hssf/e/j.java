package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A cell format (XF): number format, alignment, font, borders and fill. Colours are palette
 * indexes; StyleUtil reads the fields.
 */
public class j {

	/** Palette index of the automatic colour. */
	public static final short AUTOMATIC_COLOR = 64;

	public final short index;
	public short dataFormat = 0;
	public short alignment = 0;
	/** 0 top, 1 center, 2 bottom, 3 justify. */
	public short verticalAlignment = 2;
	public boolean wrapText = false;
	public short indention = 0;
	public short fontIndex = 0;
	public short borderLeft = 0, borderTop = 0, borderRight = 0, borderBottom = 0;
	public short leftBorderColor = 8, topBorderColor = 8, rightBorderColor = 8, bottomBorderColor = 8;
	public short borderDiagonal = 0;
	public short diagonalBorderColor = 8;
	/** 0 none, 1 down, 2 up, 3 both. */
	public short diagonalDirection = 0;
	public short fillPattern = 0;
	public short fillForegroundColor = AUTOMATIC_COLOR;
	public short fillBackgroundColor = AUTOMATIC_COLOR;

	public j(short index) {
		this.index = index;
	}

	/** Sets the number format index. */
	public void a(short format) {
		dataFormat = format;
	}

	/** Sets the horizontal alignment. */
	public void b(short align) {
		alignment = align;
	}

	/** Sets the vertical alignment. */
	public void c(short align) {
		verticalAlignment = align;
	}

	/** Sets text wrapping. */
	public void e(boolean wrap) {
		wrapText = wrap;
	}

	public void f(short border) {
		borderLeft = border;
	}

	public void g(short border) {
		borderTop = border;
	}

	public void h(short border) {
		borderRight = border;
	}

	public void i(short border) {
		borderBottom = border;
	}

	public void j(short color) {
		leftBorderColor = color;
	}

	public void k(short color) {
		topBorderColor = color;
	}

	public void l(short color) {
		rightBorderColor = color;
	}

	public void m(short color) {
		bottomBorderColor = color;
	}

	/** Sets the fill pattern. */
	public void n(short pattern) {
		fillPattern = pattern;
	}

	public void o(short color) {
		fillForegroundColor = color;
	}

	public void p(short color) {
		fillBackgroundColor = color;
	}

	/** Sets the font. */
	public void a(ab font) {
		fontIndex = font.b();
	}

	/** The index of this format in the workbook. */
	public short a() {
		return index;
	}
}
