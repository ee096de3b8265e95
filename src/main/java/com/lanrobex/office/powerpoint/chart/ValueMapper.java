package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;

/**
 * Maps a group of SeriesCollection values to a single position.
 */
public interface ValueMapper {
	/**
	 * Reduces a whole series collection to one double.
	 */
	double evaluate(SeriesCollection series);
}
