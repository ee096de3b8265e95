/*
 * A data series that adds an explosion amount and a list of per-point specs looked up by their own
 * index; its Builder creates the instance through newSeries and then sets both fields on it.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.chart.axis.DataSeries;
import com.lanrobex.office.powerpoint.property.IntValue2;

import java.util.Iterator;
import java.util.List;

/**
 * Series with an explosion and per-point overrides used by ChartView.
 */
public class ChartSeries extends DataSeries {

	private IntValue2 explosion;
	private List<BulletSpec> points;

	public ChartSeries(int idx, int order) {
		super(idx, order);
	}

	public int getExplosion() {
		// A missing explosion counts as none.
		return explosion != null ? explosion.getValue() : 0;
	}

	public List<BulletSpec> getPoints() {
		return points;
	}

	/**
	 * Scans for the first spec whose getIndex equals the given index, so list position does not
	 * matter; returns null when the list is null or nothing matches.
	 */
	public BulletSpec findPoint(int index) {
		if (getPoints() != null) {
			Iterator<BulletSpec> iterator = getPoints().iterator();
			while (iterator.hasNext()) {
				BulletSpec spec = iterator.next();
				if (spec.getIndex() == index) {
					return spec;
				}
			}
		}

		return null;
	}

	public static class Builder extends DataSeries.ChartPlotBuilder {
		private IntValue2 explosion;
		private List<BulletSpec> points;

		public Builder(int idx, int order) {
			super(idx, order);
		}

		public Builder setExplosion(IntValue2 explosion) {
			this.explosion = explosion;
			return this;
		}

		public Builder setPoints(List<BulletSpec> points) {
			this.points = points;
			return this;
		}

		/**
		 * Delegates to newSeries, which creates a ChartSeries, the type that build casts the
		 * parent's result to.
		 */
		@Override
		public DataSeries createInstance(int idx, int order) {
			return newSeries(idx, order);
		}

		@Override
		public ChartSeries build() {
			ChartSeries series = (ChartSeries) super.build();
			series.explosion = explosion;
			series.points = points;
			return series;
		}

		public ChartSeries newSeries(int idx, int order) {
			return new ChartSeries(idx, order);
		}
	}
}
