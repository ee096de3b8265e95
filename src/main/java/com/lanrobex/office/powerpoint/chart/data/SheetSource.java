/*
 * Gives access to the workbook behind a sheet, plus a refresh call.
 */
package com.lanrobex.office.powerpoint.chart.data;

/*
 * Sheet source.
 */
public interface SheetSource {

	WorkbookSource getWorkbook();
	
	void refresh();
}
