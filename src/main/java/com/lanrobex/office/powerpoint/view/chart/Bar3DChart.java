/*
 * Models a three-dimensional bar chart with a gap width, an overlap, a bar shape and up to three
 * axis ids. It finds which of the chart's value, category and series axes carry one of those ids.
 * The nested builder gathers these settings and copies them onto the shape made by the inherited
 * build. An unset gap width and an unset overlap both read as 150, and an unset shape reads as
 * Box. The axis id getters return the raw values, which may be null.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chart.axis.AxisLabels;
import com.lanrobex.office.powerpoint.chart.axis.LineSeries;
import com.lanrobex.office.powerpoint.chart.axis.RangeSeries;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.List;

public class Bar3DChart extends BarChart {

	private IntValue2 gapWidth, overlap, primaryAxisId, secondaryAxisId, seriesAxisId;
	private EnumValue<Bar3DShape> shape;

	public Bar3DChart(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	public int getGapWidth() {
		return gapWidth != null ? gapWidth.getValue() : 150;
	}

	public int getOverlap() {
		// The overlap default is 150, not the 0 that AxisBarChart uses. Chart3DRenderer divides it
		// by 100, so an unset overlap becomes a depth factor of 1 + 1.5.
		return overlap != null ? overlap.getValue() : 150;
	}

	public Bar3DShape getShape() {
		return shape == null ? Bar3DShape.Box : shape.getValue();
	}

	/**
	 * Once any value axis exists, the primary and secondary ids must both be set, since they are
	 * dereferenced without a null check; the series id is optional. The last axis matching any of
	 * the ids is returned, and an empty list gives null.
	 */
	public RangeSeries findAxis() {
		List<RangeSeries> axes = getValueAxes();
		if (getValueAxes() != null) {
			RangeSeries result = null;
			for (RangeSeries tmpAxis : axes) {
				if (primaryAxisId.getValue() == tmpAxis.getAxisId()
						|| secondaryAxisId.getValue() == tmpAxis.getAxisId()
						|| (seriesAxisId != null && seriesAxisId.getValue() == tmpAxis.getAxisId()))
					result = tmpAxis;
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Uses the same matching as findAxis over the category axes, with the same need for the
	 * primary and secondary ids to be set.
	 */
	public AxisLabels findGroupAxis() {
		List<AxisLabels> tmpAxes = getCategoryAxes();
		if (getCategoryAxes() != null) {
			AxisLabels result = null;
			for (AxisLabels tmpAxis : tmpAxes) {
				if (primaryAxisId.getValue() == tmpAxis.getAxisId()
						|| secondaryAxisId.getValue() == tmpAxis.getAxisId()
						|| (seriesAxisId != null && seriesAxisId.getValue() == tmpAxis.getAxisId()))
					result = tmpAxis;
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Applies the same matching to the series axes, where the last match wins and no match yields
	 * null.
	 */
	public LineSeries findSeriesAxis() {
		List<LineSeries> tmpAxes = getSeriesAxes();
		if (getSeriesAxes() != null) {
			LineSeries result = null;
			for (LineSeries tmpAxis : tmpAxes) {
				if (primaryAxisId.getValue() == tmpAxis.getAxisId()
						|| secondaryAxisId.getValue() == tmpAxis.getAxisId()
						|| (seriesAxisId != null && seriesAxisId.getValue() == tmpAxis.getAxisId()))
					result = tmpAxis;
			}
			return result;
		} else {
			return null;
		}
	}

	public IntValue2 getPrimaryAxisId() {
		return primaryAxisId;
	}

	public IntValue2 getSecondaryAxisId() {
		return secondaryAxisId;
	}

	public IntValue2 getSeriesAxisId() {
		return seriesAxisId;
	}

	// -- Public Nested Types --------------------------------------------------

	public enum Bar3DShape {
		Cone, ConeToMax, Box, Cylinder, Pyramid, PyramidToMaximum
	}

	public static class Bar3DChartBuilder extends BarChartBuilder {

		private IntValue2 gapWidth, overlap, primaryAxisId, secondaryAxisId, seriesAxisId;
		private EnumValue<Bar3DShape> shape;

		public Bar3DChartBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public Bar3DChartBuilder setGapWidth(IntValue2 gapWidth) {
			this.gapWidth = gapWidth;
			return this;
		}

		public Bar3DChartBuilder setOverlap(IntValue2 overlap) {
			this.overlap = overlap;
			return this;
		}
		
		public Bar3DChartBuilder setShape(EnumValue<Bar3DShape> aShape) {
			this.shape = aShape;
			return this;
		}

		public Bar3DChartBuilder setPrimaryAxisId(IntValue2 axisId) {
			this.primaryAxisId = axisId;
			return this;
		}

		public Bar3DChartBuilder setSecondaryAxisId(IntValue2 axisId) {
			this.secondaryAxisId = axisId;
			return this;
		}

		public Bar3DChartBuilder setSeriesAxisId(IntValue2 axisId) {
			this.seriesAxisId = axisId;
			return this;
		}

		@Override
		protected BaseShape createShape(PPTContext context, SequenceKey shapeId,
				String name) {
			return newChart(context, shapeId, name);
		}

		protected Bar3DChart newChart(PPTContext context, SequenceKey shapeId,
				String name) {
			return new Bar3DChart(context, shapeId, name);
		}

		@Override
		public Bar3DChart build(PPTContext context) {
			// The cast holds only while the inherited build makes its shape through createShape,
			// which here calls newChart.
			Bar3DChart bar = (Bar3DChart)super.build(context);
			bar.gapWidth = gapWidth;
			bar.overlap = overlap;
			bar.shape = shape;
			bar.primaryAxisId = primaryAxisId;
			bar.secondaryAxisId = secondaryAxisId;
			bar.seriesAxisId = seriesAxisId;
			return bar;
		}
	}
}
