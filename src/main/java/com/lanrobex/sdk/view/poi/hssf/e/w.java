package com.lanrobex.sdk.view.poi.hssf.e;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * Tells date cells from other numeric cells.
 */
public class w {

	/**
	 * Whether a numeric cell holds a valid date by its number format.
	 */
	public static boolean a(i cell) {
		if (cell == null) {
			return false;
		}
		int index = t.formatIndex(cell);
		String format = t.formatString(cell, index);
		return DateUtil.isValidExcelDate(cell.k()) && DateUtil.isADateFormat(index, format);
	}
}
