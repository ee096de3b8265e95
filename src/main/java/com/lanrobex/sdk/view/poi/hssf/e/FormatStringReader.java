package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * Reads format strings out of a workbook's number format table.
 */
public class FormatStringReader {

	private com.lanrobex.sdk.view.poi.hssf.d.NumberFormatTable table;

	public FormatStringReader(com.lanrobex.sdk.view.poi.hssf.d.NumberFormatTable table) {
		this.table = table;
	}

	public String getFormat(short index) {
		return table.getFormat(index);
	}
}
