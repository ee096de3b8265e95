/*
 * Holds a shape whose content is a blip fill, plus a lock flag, a second visibility flag and a
 * relative-resize preference, all copied in by the builder. The builder's build2 leads to
 * buildBlip, which runs the parent build2 and then stamps its own fields onto the cast result. The
 * blip must be given through setAnchor first, since createBlipShape refuses to construct a shape
 * without it.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

/**
 * <p>
 * Shape with blip fill.
 * </p>
 *
 */
public class BlipShape extends StyledElement {

	protected boolean visible2;

	protected boolean locked;

	protected PropertyValue2.ShapeOutline blipFill;

	protected boolean preferRelativeResize;

	protected BlipShape(PPTContext context, SequenceKey shapeId, String name,
			PropertyValue2.ShapeOutline blipFill) {
		super(context, shapeId, name);
		this.blipFill = blipFill;
	}

	/**
	 * Final and always false, so this shape's visibility is tracked only through visible2 and its
	 * accessors.
	 */
	@Override
	public final boolean isVisible() {
		return false;
	}

	/**
	 * Get blip fill
	 *
	 */
	public PropertyValue2.ShapeOutline getBlipFill() {
		return blipFill;
	}

	/**
	 * Get flag indicating if shape is not locked
	 *
	 */
	public boolean isUnlocked() {
		return !locked;
	}

	public void unlock() {
		this.locked = false;
	}

	public void lock() {
		this.locked = true;
	}

	public boolean isVisible2() {
		return visible2;
	}

	public void setVisible(boolean visible) {
		this.visible2 = visible;
	}

	public static class BlipShapeBuilder extends Builder {

		private PropertyValue2.ShapeOutline blipRef;

		private boolean locked = false;

		/**
		 * Starts true, so a built shape reports isVisible2 as true unless setVisible2(false) is
		 * called.
		 */
		private boolean visible3 = true;

		private boolean preferRelativeResize = true;

		@Override
		protected BaseShape createShape(PPTContext context,
				SequenceKey shapeId, String name) {
			return createBlipShape(context, shapeId, name);
		}

		@Override
		public StyledElement build2(PPTContext context) {
			return buildBlip(context);
		}

		/**
		 * Setting visibility through the inherited setter is refused: rejectFlag always throws,
		 * whatever the argument.
		 */
		@Override
		public Builder setVisible(boolean z) {
			return rejectFlag(z);
		}

		public BlipShapeBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public BlipShapeBuilder setLocked(boolean locked) {
			this.locked = locked;
			return this;
		}

		public BlipShapeBuilder setVisible2(boolean visible) {
			this.visible3 = visible;
			return this;
		}

		public BlipShapeBuilder setPreferRelativeResize(boolean preferRelativeResize) {
			this.preferRelativeResize = preferRelativeResize;
			return this;
		}

		public BlipShapeBuilder rejectFlag(boolean z) {
			throw new UnsupportedOperationException();
		}

		/**
		 * Stores the blip fill handed to the shape's constructor; without this call, building
		 * fails.
		 */
		public BlipShapeBuilder setAnchor(PropertyValue2.ShapeOutline blipRef) {
			this.blipRef = blipRef;
			return this;
		}

		public BlipShape buildBlip(PPTContext context) {
			// The cast assumes the parent build2 produced a BlipShape.
			BlipShape shape = (BlipShape) super.build2(context);
			shape.locked = this.locked;
			shape.visible2 = this.visible3;
			shape.preferRelativeResize = this.preferRelativeResize;
			return shape;
		}

		protected BlipShape createBlipShape(PPTContext context,
				SequenceKey shapeId, String name) {
			// Thrown as a plain RuntimeException, before any shape exists, when setAnchor was
			// never called or was given null.
			if (blipRef == null) {
				throw new RuntimeException("Must have picture blip");
			}
			return new BlipShape(context, shapeId, name, blipRef);
		}
	}

}
