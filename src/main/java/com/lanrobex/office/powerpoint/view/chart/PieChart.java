/*
 * Describes a pie chart element whose settings are set only through PieChartBuilder. Its getters
 * substitute defaults for values never given: Pie for the chart type, 150 for the first slice
 * angle, Auto for the size mode, 0 for explosion and 75 for the hole size. buildPieChart copies
 * the builder's fields onto the object returned by the superclass build, and build delegates to
 * it.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.common.ChartKind;
import com.lanrobex.office.powerpoint.common.SpacingUnit;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends ChartElement {

	private EnumValue<ChartKind> chartType;
	private IntValue2 firstSliceAngle;
	private EnumValue<SpacingUnit> sizeMode;
	private DoubleValue explosion;
	private List<IntValue2> sliceIndices;
	private IntValue2 holeSize;

	public PieChart(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	public ChartKind getChartType() {
		return chartType != null ? chartType.getValue() : ChartKind.Pie;
	}

	public int getFirstSliceAngle() {
		return firstSliceAngle != null ? firstSliceAngle.getValue() : 150;
	}

	public SpacingUnit getSizeMode() {
		return sizeMode != null ? sizeMode.getValue() : SpacingUnit.Auto;
	}

	public double getExplosion() {
		return explosion != null ? explosion.getValue() : 0;
	}

	/**
	 * Unwraps each stored value into a new list on every call, so callers can change the result
	 * without affecting the chart. An absent list yields an empty list, not null; wrappers holding
	 * 0 and 3 come back as [0, 3].
	 */
	public List<Integer> getSliceIndices() {
		List<Integer> list = new ArrayList<Integer>();
		if (sliceIndices != null) {
			for (IntValue2 intValue2 : sliceIndices) {
				list.add(intValue2.getValue());
			}
		}
		return list;
	}

	public int getHoleSize() {
		return holeSize != null ? holeSize.getValue() : 75;
	}

	/**
	 * Keeps the pie settings until buildPieChart runs, and each setter returns the builder so
	 * calls can be chained.
	 */
	public static class PieChartBuilder extends Builder {

		private EnumValue<ChartKind> chartType;
		private IntValue2 firstSliceAngle;
		private EnumValue<SpacingUnit> sizeMode;
		private DoubleValue explosion;
		private List<IntValue2> sliceIndices;
		private IntValue2 holeSize;

		public PieChartBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		/**
		 * Stores the chart type that getChartType reads.
		 */
		public PieChartBuilder setGeometry(EnumValue<ChartKind> chartType) {
			this.chartType = chartType;
			return this;
		}

		/**
		 * Stores the explosion value that getExplosion reads.
		 */
		public PieChartBuilder setBounds(DoubleValue explosion) {
			this.explosion = explosion;
			return this;
		}

		public PieChartBuilder setSizeMode(EnumValue<SpacingUnit> sizeMode) {
			this.sizeMode = sizeMode;
			return this;
		}

		public PieChartBuilder setFirstSliceAngle(IntValue2 firstSliceAngle) {
			this.firstSliceAngle = firstSliceAngle;
			return this;
		}

		/**
		 * The list is kept by reference and buildPieChart hands that same list to the chart, so
		 * adding to it later changes what getSliceIndices reports.
		 */
		public PieChartBuilder setSliceIndices(List<IntValue2> sliceIndices) {
			this.sliceIndices = sliceIndices;
			return this;
		}

		public PieChartBuilder setHoleSize(IntValue2 holeSize) {
			this.holeSize = holeSize;
			return this;
		}

		public PieChart buildPieChart(PPTContext context) {
			// The cast requires super.build to return a PieChart. Calling super.build rather than
			// build avoids re-entering this method through the build override below.
			PieChart pie = (PieChart) super.build(context);
			pie.chartType = this.chartType;
			pie.firstSliceAngle = this.firstSliceAngle;
			pie.sizeMode = this.sizeMode;
			pie.explosion = this.explosion;
			pie.sliceIndices = sliceIndices;
			pie.holeSize = this.holeSize;
			return pie;
		}

		/**
		 * Routes creation through newPieChart so that a subclass builder can override it to create
		 * its own PieChart subclass.
		 */
		@Override
		protected BaseShape createShape(PPTContext context, SequenceKey shapeId,
				String name) {
			return newPieChart(context, shapeId, name);
		}

		protected PieChart newPieChart(PPTContext context,
				SequenceKey shapeId, String name) {
			return new PieChart(context, shapeId, name);
		}

		@Override
		public ChartElement build(PPTContext context) {
			return buildPieChart(context);
		}

	}

}
