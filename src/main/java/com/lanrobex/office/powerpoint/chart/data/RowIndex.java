package com.lanrobex.office.powerpoint.chart.data;

/*
 * Row index.
 */
public interface RowIndex {
	
	/*
	 * Gets index.
	 */
	int getIndex();
}
