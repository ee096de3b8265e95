/*
 * Describes a bar chart tied to a pair of axis ids, which it uses to pick its own value and
 * category axes from those the chart holds. The nested builder collects gap width, overlap, the
 * two axis ids and two linked charts. It then copies them onto the shape that the inherited build
 * produces. An unset gap width reads as 150 and an unset overlap as 0. Unset axis ids make the id
 * getters throw instead of falling back to a default.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chart.axis.AxisLabels;
import com.lanrobex.office.powerpoint.chart.axis.RangeSeries;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.List;

public class AxisBarChart extends BarChart {

	private IntValue2 gapWidth, overlap, primaryAxisId, secondaryAxisId;
	private AxisBarChart primaryChart, secondaryChart;

	public AxisBarChart(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	public int getGapWidth() {
		return gapWidth == null ? 150 : gapWidth.getValue();
	}

	public int getOverlap() {
		return overlap == null ? 0 : overlap.getValue();
	}

	/**
	 * There is no default here. A chart built without setAxisIds throws from this getter, and so
	 * do findAxis and findSeriesAxis as soon as their axis list is non-empty.
	 */
	public int getPrimaryAxisId() {
		if (primaryAxisId == null)
			throw new RuntimeException("Axis id can't be empty");
		return primaryAxisId.getValue();
	}

	public int getSecondaryAxisId() {
		if (secondaryAxisId == null)
			throw new RuntimeException("Axis id can't be empty");
		return secondaryAxisId.getValue();
	}

	/**
	 * Scans every value axis and keeps the last one whose id equals either the primary or the
	 * secondary id. With ids 1 and 2 and axes ordered 2 then 1, it returns the axis with id 1. An
	 * empty or null list gives null.
	 */
	public RangeSeries findAxis() {
		List<RangeSeries> axes = getValueAxes();
		if (getValueAxes() != null) {
			RangeSeries result = null;
			for (RangeSeries tmpAxis : axes) {
				if (getPrimaryAxisId() == tmpAxis.getAxisId()
						|| getSecondaryAxisId() == tmpAxis.getAxisId()) {
					result = tmpAxis;
				}
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Uses the same rule as findAxis, applied to the category axes: the last match wins, and no
	 * match yields null.
	 */
	public AxisLabels findSeriesAxis() {
		List<AxisLabels> tmpAxes = getCategoryAxes();
		if (getCategoryAxes() != null) {
			AxisLabels result = null;
			for (AxisLabels tmpAxis : tmpAxes) {
				if (getPrimaryAxisId() == tmpAxis.getAxisId()
						|| getSecondaryAxisId() == tmpAxis.getAxisId()) {
					result = tmpAxis;
				}
			}
			return result;
		} else {
			return null;
		}
	}

	public AxisBarChart getPrimaryChart() {
		return primaryChart;
	}

	public AxisBarChart getSecondaryChart() {
		return secondaryChart;
	}

	public static class AxisBarChartBuilder extends BarChartBuilder {

		private IntValue2 gapWidth, overlap, primaryAxisId, secondaryAxisId;
		private AxisBarChart primaryChart, secondaryChart;

		public AxisBarChartBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public AxisBarChartBuilder setGapWidth(IntValue2 gapWidth) {
			this.gapWidth = gapWidth;
			return this;
		}

		public AxisBarChartBuilder setOverlap(IntValue2 overlap) {
			this.overlap = overlap;
			return this;
		}

		public AxisBarChartBuilder setAxisIds(IntValue2 primary,
				IntValue2 secondary) {
			this.primaryAxisId = primary;
			this.secondaryAxisId = secondary;
			return this;
		}

		public AxisBarChartBuilder setPrimaryChart(AxisBarChart primaryChart) {
			this.primaryChart = primaryChart;
			return this;
		}

		public AxisBarChartBuilder setSecondaryChart(AxisBarChart secondaryChart) {
			this.secondaryChart = secondaryChart;
			return this;
		}

		@Override
		protected BaseShape createShape(PPTContext context, SequenceKey shapeId,
				String name) {
			return newChart(context, shapeId, name);
		}

		protected AxisBarChart newChart(PPTContext context, SequenceKey shapeId,
				String name) {
			return new AxisBarChart(context, shapeId, name);
		}

		@Override
		public AxisBarChart build(PPTContext context) {
			// The cast relies on the inherited build obtaining its shape from createShape, which
			// here returns newChart's AxisBarChart. A subclass overriding newChart must therefore
			// still return an AxisBarChart.
			AxisBarChart axisChart = (AxisBarChart) super.build(context);
			axisChart.gapWidth = gapWidth;
			axisChart.overlap = overlap;
			axisChart.primaryAxisId = primaryAxisId;
			axisChart.secondaryAxisId = secondaryAxisId;
			axisChart.primaryChart = primaryChart;
			axisChart.secondaryChart = secondaryChart;
			return axisChart;
		}
	}
}
