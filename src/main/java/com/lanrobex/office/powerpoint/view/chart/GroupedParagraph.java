/*
 * A text shape that also carries a line grouping, a visibility flag, spacing and an outline,
 * created through a generic builder. The builder's build makes the base shape with the parent's
 * buildTextShape, casts it to GroupedParagraph, copies the four values in and returns it as T. The
 * cast works only if the parent builder produces a GroupedParagraph. Visibility defaults to true,
 * while an unset grouping makes its getter throw.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.common.BarGrouping;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.source.SequenceKey;

public class GroupedParagraph extends TextShape {

	public abstract static class GroupedParagraphBuilder<T extends GroupedParagraph>
			extends TextShape.TextShapeBuilder {

		private EnumValue<BarGrouping> lineGrouping;

		private BooleanValue visibility;

		private PropertyValue2 spacing;

		private TextProperties2 outline;

		@Override
		public TextShape buildTextShape(PPTContext context) {
			// Routes the parent API through build so that callers of either method get the extra
			// fields; build calls super.buildTextShape, so there is no recursion.
			return build(context);
		}

		public GroupedParagraphBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		/**
		 * Despite its name, this sets the line grouping; getLineGrouping throws if it is never
		 * called.
		 */
		public GroupedParagraphBuilder<T> setGeometry(
				EnumValue<BarGrouping> lineGrouping) {
			this.lineGrouping = lineGrouping;
			return this;
		}

		public GroupedParagraphBuilder<T> setVisibility(BooleanValue visibility) {
			this.visibility = visibility;
			return this;
		}

		public GroupedParagraphBuilder<T> setSpacing(PropertyValue2 spacing) {
			this.spacing = spacing;
			return this;
		}

		public GroupedParagraphBuilder<T> setOutline(TextProperties2 outline) {
			this.outline = outline;
			return this;
		}

		/**
		 * The cast to T is unchecked, so a wrong T shows up as a ClassCastException where the
		 * caller uses the result.
		 */
		@SuppressWarnings("unchecked")
		public T build(PPTContext context) {
			GroupedParagraph p1 = (GroupedParagraph) super.buildTextShape(context);
			p1.lineGrouping = lineGrouping;
			p1.visibility = visibility;
			p1.spacing = spacing;
			p1.outline2 = outline;
			return (T) p1;
		}
	}

	private EnumValue<BarGrouping> lineGrouping;

	private BooleanValue visibility;

	private PropertyValue2 spacing;

	private TextProperties2 outline2;

	public GroupedParagraph(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	public BarGrouping getLineGrouping() {
		if (lineGrouping == null) {
			throw new RuntimeException("Line Grouping can't be null");
		}
		return lineGrouping.getValue();
	}

	public boolean isVisible() {
		return visibility != null ? visibility.getValue() : true;
	}

	public boolean hasOutline() {
		return outline2 != null;
	}

	public PropertyValue2 getSpacing() {
		return spacing;
	}

	/**
	 * Wraps the outline in a new PropertyChain on every call, or returns null when no outline was
	 * set.
	 */
	public PropertyChain getOutline2() {
		return outline2 != null ? new PropertyChain(outline2)
				: null;
	}

}
