/*
 * Supplies the front, back and side chart axes that the outline shapes draw gridlines from.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.chart.ChartAxis;

public interface PathSet {
	ChartAxis getFrontPath();
	ChartAxis getBackPath();
	ChartAxis getSidePath();
}
