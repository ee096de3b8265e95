package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A cell format (XF): number format, alignment, font, borders and fill. Colours are palette
 * indexes; StyleUtil reads the fields.
 */
public class CellStyleModel {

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

	public CellStyleModel(short index) {
		this.index = index;
	}

	/** Sets the number format index. */
	public void setDataFormat(short format) {
		dataFormat = format;
	}

	/** Sets the horizontal alignment. */
	public void setAlignment(short align) {
		alignment = align;
	}

	/** Sets the vertical alignment. */
	public void setVerticalAlignment(short align) {
		verticalAlignment = align;
	}

	/** Sets text wrapping. */
	public void setWrapText(boolean wrap) {
		wrapText = wrap;
	}

	public void setBorderLeft(short border) {
		borderLeft = border;
	}

	public void setBorderTop(short border) {
		borderTop = border;
	}

	public void setBorderRight(short border) {
		borderRight = border;
	}

	public void setBorderBottom(short border) {
		borderBottom = border;
	}

	public void setLeftBorderColor(short color) {
		leftBorderColor = color;
	}

	public void setTopBorderColor(short color) {
		topBorderColor = color;
	}

	public void setRightBorderColor(short color) {
		rightBorderColor = color;
	}

	public void setBottomBorderColor(short color) {
		bottomBorderColor = color;
	}

	/** Sets the fill pattern. */
	public void setFillPattern(short pattern) {
		fillPattern = pattern;
	}

	public void setFillForegroundColor(short color) {
		fillForegroundColor = color;
	}

	public void setFillBackgroundColor(short color) {
		fillBackgroundColor = color;
	}

	/** Sets the font. */
	public void setFont(FontModel font) {
		fontIndex = font.getIndex();
	}

	/** The index of this format in the workbook. */
	public short getIndex() {
		return index;
	}
}
