/*
 * A text shape with an optional visibility flag, plus a generic builder that lets the text-shape
 * builder chain create the instance and then copies the flag onto it; T lets subclass builders
 * return their own element type.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.source.SequenceKey;

public class ChartElement extends TextShape {

	private BooleanValue visibility;

	public ChartElement(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	/**
	 * With no visibility value set, the element counts as visible.
	 */
	public boolean isVisible() {
		return visibility == null ? true : visibility.getValue();
	}

	public static abstract class Builder<T extends ChartElement> extends TextShape.TextShapeBuilder {

		private BooleanValue visibility;

		@Override
		public TextShape buildTextShape(PPTContext context) {
			return build(context);
		}

		public Builder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public Builder<T> setVisibility(BooleanValue visibility) {
			this.visibility = visibility;
			return this;
		}

		public T build(PPTContext context) {
			// Calls the parent's buildTextShape, not this class's override, so the two methods do
			// not call each other in a loop.
			ChartElement instance = (ChartElement) super.buildTextShape(context);
			instance.visibility = visibility;
			return (T) instance;
		}

	}

}
