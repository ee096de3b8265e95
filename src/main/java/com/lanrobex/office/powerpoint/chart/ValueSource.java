package com.lanrobex.office.powerpoint.chart;

/**
 * Defines a single value to be plotted.
 */
public interface ValueSource {
	/**
	 * A single plotted value with no index or series context.
	 */
	double getValue();
}
