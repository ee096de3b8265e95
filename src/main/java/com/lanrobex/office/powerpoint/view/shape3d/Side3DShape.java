/*
 * Draws gridlines in the plane z = -indentSize. Ticks from the pathSource back path give lines at
 * a fixed y running x from 0 to spaceBefore, spread over y 0..spaceAfter. Ticks from the front
 * path give lines at a fixed x running y from spaceAfter to 0, spread over x 0..spaceBefore.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.view.chart.SpacingMetrics;

public class Side3DShape extends Outline3DShape {
	private SpacingMetrics extent;
	public Side3DShape(ShapeSource owner, PathSet pathSource,
			SeriesCollection geometry) {
		super(owner, pathSource, geometry);
		this.extent = owner.getBounds();
	}
	@Override
	protected ChartAxis getFrontPath() {
		return pathSource.getBackPath();
	}
	@Override
	protected LinePointMapper getFrontMapper() {
		return new YAxisMapper(0, extent.getSpaceBefore(), -extent.getIndentSize());
	}
	@Override
	protected float getFrontLength() {
		return extent.getSpaceAfter();
	}
	@Override
	protected ChartAxis getBackPath() {
		return pathSource.getFrontPath();
	}
	@Override
	protected LinePointMapper getBackMapper() {
		return new XAxisMapper(extent.getSpaceAfter(), 0, -extent.getIndentSize());
		
	}
	@Override
	protected float getBackLength() {
		return extent.getSpaceBefore();
	}
}
