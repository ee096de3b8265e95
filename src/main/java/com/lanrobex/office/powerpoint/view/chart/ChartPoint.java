/*
 * Gives DataSeries a ChartPoint subclass plus a builder whose createInstance factory makes
 * ChartPoint objects, so the builder's build can hand back a ChartPoint rather than a plain
 * DataSeries.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.chart.axis.DataSeries;

public class ChartPoint extends DataSeries {

	public ChartPoint(int index, int rank) {
		super(index, rank);
	}

	public static class ChartPointBuilder extends
			DataSeries.ChartPlotBuilder {
		public ChartPointBuilder(int index, int rank) {
			super(index, rank);
		}

		@Override
		public ChartPoint build() {
			// The cast holds only while super.build creates its instance through createInstance.
			return (ChartPoint) super.build();
		}

		@Override
		public ChartPoint createInstance(int index, int rank) {
			return new ChartPoint(index, rank);
		}
	}

}
