package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chart.axis.ThemeStyleMatrix;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.property.PropertyValue2;

/**
 * Abstraction for the ability to render a set of shapes.
 */
public interface SeriesRenderer {
	/**
	 * Gets the minimum value to be plotted.
	 */
	public double getMin();

	/**
	 * Returns the fill value for a series index.
	 *
	 * @param theme A style matrix to use while rendering.
	 * @param idx A series index.
	 * @param fontScheme a font scheme to use for text.
	 */
	public PropertyValue2 resolveFill(ThemeStyleMatrix theme, int idx, FontScheme fontScheme);

	/**
	 * Returns the maximum value to be plotted.
	 */
	public double getMax();
}
