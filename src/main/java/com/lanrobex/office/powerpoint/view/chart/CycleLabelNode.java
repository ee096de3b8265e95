/*
 * Defines a chart element and its builder: createShape delegates to createLabel, and build is
 * routed through buildLabel, which casts the parent builder's result to CycleLabelNode.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.source.SequenceKey;
import com.lanrobex.office.powerpoint.shape.BaseShape;

public class CycleLabelNode extends ChartElement {

	public CycleLabelNode(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	public static class CycleLabelFactory extends Builder {

		public CycleLabelFactory(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		@Override
		protected BaseShape createShape(PPTContext context,
				SequenceKey shapeId, String name) {
			return createLabel(context, shapeId, name);
		}

		public CycleLabelNode buildLabel(PPTContext context) {
			// super.build runs the parent's implementation rather than the overriding build below,
			// so the two methods do not recurse.
			return (CycleLabelNode) super.build(context);
		}

		protected CycleLabelNode createLabel(PPTContext context,
				SequenceKey shapeId, String name) {
			return new CycleLabelNode(context, shapeId, name);
		}

		@Override
		public ChartElement build(PPTContext context) {
			return buildLabel(context);
		}

	}
}
