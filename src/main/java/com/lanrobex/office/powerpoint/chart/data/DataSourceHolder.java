package com.lanrobex.office.powerpoint.chart.data;

/*
 * Gets data source from owner.
 */
public interface DataSourceHolder {

	/**
	 * Returns the sheet that the holder's references are read from.
	 */
	SheetSource getSource();

}
