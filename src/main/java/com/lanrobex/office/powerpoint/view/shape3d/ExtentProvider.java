/*
 * Chart data that also reports a width and a height.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.view.chart.ChartData;

public interface ExtentProvider extends ChartData {
	float getWidth();
	float getHeight();
}
