/*
 * A chart element that also carries an optional integer chart type, reported as 0 when unset. Its
 * builder overrides the shape-creation hook so that createShape returns a TypedChartElement via
 * createChart, and build sets the type after ChartElement.Builder has copied visibility.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

public class TypedChartElement extends ChartElement {

	private IntValue2 chartType;

	public int getChartType() {
		return chartType != null ? chartType.getValue() : 0;
	}
	
	public TypedChartElement(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}
	
	public static class Builder extends ChartElement.Builder<TypedChartElement> {

		private IntValue2 chartType;
		
		public Builder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public Builder setChartType(IntValue2 chartType) {
			this.chartType = chartType;
			return this;
		}

		public TypedChartElement build(PPTContext context) {
			// super.build already returns TypedChartElement through the generic parameter, so no
			// cast is needed here.
			TypedChartElement instance = super.build(context);
			instance.chartType = chartType;
			return instance;
		}
		
		/**
		 * Being protected, this can be overridden by a subclass builder to create another element
		 * class while createShape stays unchanged.
		 */
		protected TypedChartElement createChart(PPTContext context, SequenceKey shapeId, String name) {
	        return new TypedChartElement(context, shapeId, name);
	    }

		@Override
		protected BaseShape createShape(PPTContext context, SequenceKey shapeId, String name) {
			return createChart(context, shapeId, name);
		}

		
	}
}
