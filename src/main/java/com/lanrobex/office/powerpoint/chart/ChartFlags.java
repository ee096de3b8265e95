package com.lanrobex.office.powerpoint.chart;

/**
 * Options that affect the behavior of a chart.
 * This includes things such as the 'vary colors' flag
 * and whether to show the legend.
 */
public interface ChartFlags {
	/**
	 * Controls whether multiple colors are used in a chart.
	 */
	public boolean isVaryColors();

	/**
	 * Controls whether to show labels
	 *
	 */
	public boolean isShowLabels();

	/**
	 * Controls whether the legend is shown.
	 */
	public boolean isShowLegend();

}
