package com.lanrobex.sdk.view.poi.hssf.e;

import org.apache.poi.ss.usermodel.DataFormatter;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats numbers and dates as the cell's number format shows them.
 */
public class CellValueFormatter {

	private final DataFormatter formatter = new DataFormatter();

	/**
	 * The format that shows a value with a format index and its format string.
	 */
	public Format createFormat(double value, final int formatIndex, String format) {
		final String pattern = format == null ? "General" : format;
		return new Format() {
			@Override
			public StringBuffer format(Object number, StringBuffer toAppendTo, FieldPosition pos) {
				return toAppendTo.append(formatter.formatRawCellContents(((Number) number).doubleValue(), formatIndex, pattern));
			}

			@Override
			public Object parseObject(String source, ParsePosition pos) {
				return null;
			}
		};
	}

	/**
	 * The text of a date cell.
	 */
	public String formatDateCellValue(CellModel cell) {
		return formatNumericCellValue(cell);
	}

	/**
	 * The text of a numeric cell, or of a formula's numeric result.
	 */
	public String formatNumericCellValue(CellModel cell) {
		int index = formatIndex(cell);
		String format = formatString(cell, index);
		return formatter.formatRawCellContents(cell.getNumericCellValue(), index, format == null ? "General" : format);
	}

	static int formatIndex(CellModel cell) {
		CellStyleModel style = cell.getCellStyle();
		return style != null ? style.dataFormat : 0;
	}

	static String formatString(CellModel cell, int index) {
		return cell.getRow().getSheet().getWorkbook().getNumberFormatTable().getFormat(index);
	}
}
