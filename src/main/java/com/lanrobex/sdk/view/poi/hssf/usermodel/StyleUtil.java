package com.lanrobex.sdk.view.poi.hssf.usermodel;

import com.lanrobex.sdk.view.poi.hssf.e.ab;
import com.lanrobex.sdk.view.poi.hssf.e.bb;
import com.lanrobex.sdk.view.poi.hssf.e.j;

/**
 * Reads the settings of a cell format.
 */
public class StyleUtil {

	/**
	 * The format's font; the workbook's first font when the format names none it holds.
	 */
	public static ab getFont(j style, bb book) {
		return book.getFontAt(style.fontIndex);
	}

	/** 0 general, 1 left, 2 center, 3 right, 4 fill, 5 justify, 6 center across, 7 distributed. */
	public static short getAlignment(j style) {
		return style.alignment;
	}

	public static short getVerticalAlignment(j style) {
		return style.verticalAlignment;
	}

	public static boolean isWrapText(j style) {
		return style.wrapText;
	}

	public static short getIndention(j style) {
		return style.indention;
	}

	public static short getDataFormat(j style) {
		return style.dataFormat;
	}

	public static short getBorderTop(j style) {
		return style.borderTop;
	}

	public static short getBorderBottom(j style) {
		return style.borderBottom;
	}

	public static short getBorderLeft(j style) {
		return style.borderLeft;
	}

	public static short getBorderRight(j style) {
		return style.borderRight;
	}

	public static short getTopBorderColor(j style) {
		return style.topBorderColor;
	}

	public static short getBottomBorderColor(j style) {
		return style.bottomBorderColor;
	}

	public static short getLeftBorderColor(j style) {
		return style.leftBorderColor;
	}

	public static short getRightBorderColor(j style) {
		return style.rightBorderColor;
	}

	public static short getBorderDiagonal(j style) {
		return style.borderDiagonal;
	}

	public static short getDiagonalBorderColor(j style) {
		return style.diagonalBorderColor;
	}

	public static short getDiagonalDirection(j style) {
		return style.diagonalDirection;
	}

	public static short getFillPattern(j style) {
		return style.fillPattern;
	}

	public static short getFillForegroundColor(j style) {
		return style.fillForegroundColor;
	}

	public static short getFillBackgroundColor(j style) {
		return style.fillBackgroundColor;
	}
}
