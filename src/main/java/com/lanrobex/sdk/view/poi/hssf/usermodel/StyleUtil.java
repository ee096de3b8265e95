package com.lanrobex.sdk.view.poi.hssf.usermodel;

import com.lanrobex.sdk.view.poi.hssf.e.CellStyleModel;
import com.lanrobex.sdk.view.poi.hssf.e.FontModel;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

/**
 * Reads the settings of a cell format.
 */
public class StyleUtil {

	/**
	 * The format's font; the workbook's first font when the format names none it holds.
	 */
	public static FontModel getFont(CellStyleModel style, WorkbookModel book) {
		return book.getFontAt(style.fontIndex);
	}

	/** 0 general, 1 left, 2 center, 3 right, 4 fill, 5 justify, 6 center across, 7 distributed. */
	public static short getAlignment(CellStyleModel style) {
		return style.alignment;
	}

	public static short getVerticalAlignment(CellStyleModel style) {
		return style.verticalAlignment;
	}

	public static boolean isWrapText(CellStyleModel style) {
		return style.wrapText;
	}

	public static short getIndention(CellStyleModel style) {
		return style.indention;
	}

	public static short getDataFormat(CellStyleModel style) {
		return style.dataFormat;
	}

	public static short getBorderTop(CellStyleModel style) {
		return style.borderTop;
	}

	public static short getBorderBottom(CellStyleModel style) {
		return style.borderBottom;
	}

	public static short getBorderLeft(CellStyleModel style) {
		return style.borderLeft;
	}

	public static short getBorderRight(CellStyleModel style) {
		return style.borderRight;
	}

	public static short getTopBorderColor(CellStyleModel style) {
		return style.topBorderColor;
	}

	public static short getBottomBorderColor(CellStyleModel style) {
		return style.bottomBorderColor;
	}

	public static short getLeftBorderColor(CellStyleModel style) {
		return style.leftBorderColor;
	}

	public static short getRightBorderColor(CellStyleModel style) {
		return style.rightBorderColor;
	}

	public static short getBorderDiagonal(CellStyleModel style) {
		return style.borderDiagonal;
	}

	public static short getDiagonalBorderColor(CellStyleModel style) {
		return style.diagonalBorderColor;
	}

	public static short getDiagonalDirection(CellStyleModel style) {
		return style.diagonalDirection;
	}

	public static short getFillPattern(CellStyleModel style) {
		return style.fillPattern;
	}

	public static short getFillForegroundColor(CellStyleModel style) {
		return style.fillForegroundColor;
	}

	public static short getFillBackgroundColor(CellStyleModel style) {
		return style.fillBackgroundColor;
	}
}
