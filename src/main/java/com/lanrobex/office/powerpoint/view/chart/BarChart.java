/*
 * Holds the bar-or-column type, the grouping and the vary-colors flag shared by the bar chart
 * shapes. When unset, these fall back to Column, Clustered and true. The generic builder stores
 * the three values. After the text shape builder has made the shape, it writes them onto it and
 * returns it as the subclass type T.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.common.BarColumnType;
import com.lanrobex.office.powerpoint.common.ChartGrouping;
import com.lanrobex.office.powerpoint.source.SequenceKey;

public class BarChart extends TextShape {

	private BooleanValue varyColors;
	private EnumValue<ChartGrouping> grouping;
	private EnumValue<BarColumnType> chartType;

	public BarChart(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	public BarColumnType getChartType() {
		return chartType == null ? BarColumnType.Column : chartType.getValue();
	}
	
	public ChartGrouping getGrouping() {
		return grouping == null ? ChartGrouping.Clustered : grouping.getValue();
	}
	
	public boolean isVaryColors() {
		return varyColors == null ? true : varyColors.getValue();
	}
	
	public static abstract class BarChartBuilder<T extends BarChart> extends
			TextShape.TextShapeBuilder {

		private EnumValue<BarColumnType> chartType;
		private EnumValue<ChartGrouping> grouping;

		private BooleanValue varyColors;

		public BarChartBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public BarChartBuilder<T> setChartType(
				EnumValue<BarColumnType> barType) {
			this.chartType = barType;
			return this;
		}

		public BarChartBuilder<T> setGrouping(
				EnumValue<ChartGrouping> grouping) {
			this.grouping = grouping;
			return this;
		}

		public BarChartBuilder<T> setVaryColors(BooleanValue varyColors) {
			this.varyColors = varyColors;
			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T build(PPTContext context) {
			// The cast to T is erased, so it cannot fail here; a wrong type only shows up where
			// the caller uses the result. Subclasses must therefore create a shape of their own
			// type in createShape.
			BarChart shape = (BarChart) super.build(context);
			shape.chartType = chartType;
			shape.grouping = grouping;
			shape.varyColors = varyColors;
			return (T) shape;
		}
	}
}
