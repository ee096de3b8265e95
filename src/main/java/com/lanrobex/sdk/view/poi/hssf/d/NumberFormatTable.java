package com.lanrobex.sdk.view.poi.hssf.d;

import org.apache.poi.ss.usermodel.BuiltinFormats;

import java.util.HashMap;

/**
 * The workbook's number format table: format strings by index, built-in ones where the
 * workbook has registered none.
 */
public class NumberFormatTable {

	private HashMap<Integer, String> formats = new HashMap<Integer, String>();

	/**
	 * Registers the format string of an index.
	 */
	public void putFormat(int index, String format) {
		formats.put(index, format);
	}

	/**
	 * Returns the format string of an index, or null when neither the workbook nor the built-in
	 * table has one.
	 */
	public String getFormat(int index) {
		String format = formats.get(index);
		if (format == null && index >= 0 && index < BuiltinFormats.FIRST_USER_DEFINED_FORMAT_INDEX) {
			format = BuiltinFormats.getBuiltinFormat(index);
		}
		return format;
	}
}
