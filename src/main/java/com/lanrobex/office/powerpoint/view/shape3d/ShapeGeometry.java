/*
 * Reports a depth, a depth measured against chart data, and a shape.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.view.chart.ChartData;

public interface ShapeGeometry {
	float getDepth();
	float measureDepth(ChartData scale);
	ShapeBase getShape();
}
