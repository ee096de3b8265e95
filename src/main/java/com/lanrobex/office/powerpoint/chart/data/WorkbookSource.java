package com.lanrobex.office.powerpoint.chart.data;

/*
 * Source storing all the workbook, fetch and refresh interface for a row data is provided.
 */
public interface WorkbookSource {
	
	/*
	 * Refresh data.
	 */
	void refresh();
	
	/*
	 * Get row index.
	 */
	RowIndex getRow(String reference) throws DataException;
}
