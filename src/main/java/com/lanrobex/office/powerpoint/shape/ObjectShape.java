/*
 * Adds an Ink-typed style to a base shape. The builder's build goes through buildObject, which
 * runs the base build (whose createShape hook returns a new ObjectShape) and then copies the style
 * onto the result.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawingml.base.inkml.Ink;
import com.lanrobex.office.powerpoint.source.SequenceKey;

/**
 * <p>
 * Shape carrying a style.
 * </p>
 *
 */
public class ObjectShape extends BaseShape {

	protected Ink style;

	protected ObjectShape(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	/**
	 * Get the style of the shape.
	 *
	 */
	public Ink getStyle() {
		return style;
	}

	public static class ObjectShapeBuilder extends BaseShapeBuilder {

		/**
		 * Stays null when setStyle is never called, and getStyle on the built shape then returns
		 * null.
		 */
		private Ink style;

		@Override
		protected BaseShape createShape(PPTContext context,
				SequenceKey shapeId, String name) {
			return createObjectShape(context, shapeId, name);
		}

		@Override
		public BaseShape build(PPTContext context) {
			return buildObject(context);
		}

		public ObjectShapeBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public ObjectShapeBuilder setStyle(Ink style) {
			this.style = style;
			return this;
		}

		public ObjectShape buildObject(PPTContext context) {
			// The cast holds because createShape here always returns an ObjectShape; a subclass
			// that overrides createObjectShape must return one too.
			ObjectShape shape = (ObjectShape) super.build(context);
			shape.style = this.style;
			return shape;
		}

		protected ObjectShape createObjectShape(PPTContext context,
				SequenceKey shapeId, String name) {
			return new ObjectShape(context, shapeId, name);
		}
	}

}
