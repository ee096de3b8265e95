package com.lanrobex.office.powerpoint.view.chart;

/**
 * Category and series counts of a chart's data.
 */
public interface ChartData {
	public int getCategoryCount();

	public int getSeriesCount();
}
