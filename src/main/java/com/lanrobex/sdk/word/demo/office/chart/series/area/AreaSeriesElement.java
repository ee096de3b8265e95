package com.lanrobex.sdk.word.demo.office.chart.series.area;

/**
 * The scale a shape's extent and position are written with; a shape sets it when it gets a
 * position or a size.
 */
public class AreaSeriesElement {
	protected boolean scaled;
	protected int scale = 1;

	public void setScaled(boolean scaled, int scale) {
		this.scaled = scaled;
		this.scale = scale;
	}

	public boolean hasScale() {
		return this.scaled;
	}

	public int getScale() {
		return this.scale;
	}
}
