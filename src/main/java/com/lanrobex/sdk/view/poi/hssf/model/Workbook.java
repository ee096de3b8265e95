package com.lanrobex.sdk.view.poi.hssf.model;

/**
 * The shared string table of a workbook.
 */
public interface Workbook {

	String getString(int index);
}
