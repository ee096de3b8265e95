/*
 * A layout context that also supplies spacing bounds, which the side and top outline shapes size
 * their grids from, and chart data as its extent.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.view.chart.ChartData;
import com.lanrobex.office.powerpoint.view.chart.LayoutContext;
import com.lanrobex.office.powerpoint.view.chart.SpacingMetrics;

public interface ShapeSource extends LayoutContext {
	SpacingMetrics getBounds();
	ChartData getExtent();
}
