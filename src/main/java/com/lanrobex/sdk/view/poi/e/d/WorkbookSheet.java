package com.lanrobex.sdk.view.poi.e.d;

/**
 * A sheet of a workbook.
 */
public interface WorkbookSheet {

	int getLastRowNum();
}
