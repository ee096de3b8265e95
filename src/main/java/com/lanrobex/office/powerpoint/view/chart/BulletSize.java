/*
 * A DataSeries subtype that adds no state of its own, with a builder whose instance factory and
 * both build methods return BulletSize. The no-argument buildSize casts the parent's build result
 * to BulletSize, so it throws ClassCastException if that result is another DataSeries type.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.chart.axis.DataSeries;

public class BulletSize extends DataSeries {

	public BulletSize(int index, int count) {
		super(index, count);
	}

	public static class BulletSizeBuilder extends DataSeries.ChartPlotBuilder {

		public BulletSizeBuilder(int index, int count) {
			super(index, count);
		}

		public BulletSize buildSize() {
			return (BulletSize) super.build();
		}

		public BulletSize buildSize(int index, int count) {
			return new BulletSize(index, count);
		}

		@Override
		public DataSeries createInstance(int index, int count) {
			// Overriding the factory hook makes this builder create a BulletSize with the given
			// index and count, instead of whatever the parent would create.
			return buildSize(index, count);
		}

		@Override
		public DataSeries build() {
			return buildSize();
		}

	}

}
