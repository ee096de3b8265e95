/*
 * Draws gridlines in the plane y = 0. Ticks from the front path give lines at a fixed x running z
 * from 0 to -indentSize, spread over x 0..spaceBefore. Ticks from the side path give lines at a
 * fixed z running x from 0 to spaceBefore.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.view.chart.SpacingMetrics;

public class Top3DShape extends Outline3DShape {
	private SpacingMetrics extent;
	public Top3DShape(ShapeSource owner, PathSet pathSource,
			SeriesCollection geometry) {
		super(owner, pathSource, geometry);
		this.extent = owner.getBounds();
	}
	@Override
	protected ChartAxis getFrontPath() {
		return pathSource.getFrontPath();
	}
	@Override
	protected LinePointMapper getFrontMapper() {
		return new XAxisAltMapper(0, -extent.getIndentSize(), 0);
	}
	@Override
	protected float getFrontLength() {
		return extent.getSpaceBefore();
	}
	@Override
	protected ChartAxis getBackPath() {
		return pathSource.getSidePath();
	}
	@Override
	protected LinePointMapper getBackMapper() {
		return new ZAxisMapper(0, extent.getSpaceBefore(), 0);
		
	}
	@Override
	protected float getBackLength() {
		// This negative length makes collectPoints place the side-path lines from z 0 down to
		// -indentSize.
		return -extent.getIndentSize();
	}
}
