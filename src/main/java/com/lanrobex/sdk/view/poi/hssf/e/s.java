package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * Reads format strings out of a workbook's number format table.
 */
public class s {

	private com.lanrobex.sdk.view.poi.hssf.d.i table;

	public s(com.lanrobex.sdk.view.poi.hssf.d.i table) {
		this.table = table;
	}

	public String a(short index) {
		return table.a(index);
	}
}
