package com.lanrobex.sdk.view.poi.hssf.e;

import org.apache.poi.ss.usermodel.DataFormatter;

/**
 * Formats numbers and dates as the cell's number format shows them.
 */
public class t {

	private final DataFormatter formatter = new DataFormatter();

	/**
	 * Formats a value with a format index and its format string.
	 */
	public String a(double value, int formatIndex, String format) {
		return formatter.formatRawCellContents(value, formatIndex, format == null ? "General" : format);
	}

	/**
	 * The text of a date cell.
	 */
	public String c(i cell) {
		return d(cell);
	}

	/**
	 * The text of a numeric cell, or of a formula's numeric result.
	 */
	public String d(i cell) {
		int index = formatIndex(cell);
		return a(cell.k(), index, formatString(cell, index));
	}

	static int formatIndex(i cell) {
		j style = cell.o();
		return style != null ? style.dataFormat : 0;
	}

	static String formatString(i cell, int index) {
		return cell.e().sheet().b().t().a(index);
	}
}
