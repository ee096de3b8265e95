/*
 * A group variant whose builder creates PlainGroupShape instances through the createShape2 hook
 * and, unlike the base group builder, accepts placeholder children.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.source.SequenceKey;

public class PlainGroupShape extends GroupShape {

	protected PlainGroupShape(PPTContext context, SequenceKey shapeId,
			String name) {
		super(context, shapeId, name);
	}

	public static class PlainGroupShapeBuilder extends GroupShapeBuilder {

		@Override
		protected GroupShape createShape2(PPTContext context,
				SequenceKey shapeId, String name) {
			return createPlainGroup(context, shapeId, name);
		}

		public PlainGroupShapeBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		protected PlainGroupShape createPlainGroup(PPTContext context,
				SequenceKey shapeId, String name) {
			return new PlainGroupShape(context, shapeId, name);
		}

		/**
		 * Left empty, so addChild no longer throws for a placeholder child and simply adds it.
		 */
		@Override
		protected void rejectPlaceholderChild() {
		}
	}

}
