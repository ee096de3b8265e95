package com.lanrobex.sdk.view.poi.hssf.e;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * Tells date cells from other numeric cells.
 */
public class DateCellUtil {

	/**
	 * Whether a numeric cell holds a valid date by its number format.
	 */
	public static boolean isCellDateFormatted(CellModel cell) {
		if (cell == null) {
			return false;
		}
		int index = CellValueFormatter.formatIndex(cell);
		String format = CellValueFormatter.formatString(cell, index);
		return DateUtil.isValidExcelDate(cell.getNumericCellValue()) && DateUtil.isADateFormat(index, format);
	}
}
