package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

/**
 * <p>
 * Picture shape.
 * </p>
 *
 */
public class PictureShape extends BlipShape {

	/**
	 * Adds no state; the blip fill is passed straight to the blip shape.
	 */
	protected PictureShape(PPTContext context, SequenceKey shapeId,
			String name, PropertyValue2.ShapeOutline blipFill) {
		super(context, shapeId, name, blipFill);
	}

	/**
	 * Builds on the blip builder, so a picture still needs an anchor set before building.
	 */
	public static class PictureShapeBuilder extends BlipShapeBuilder {

		public PictureShapeBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		@Override
		protected BlipShape createBlipShape(PPTContext context,
				SequenceKey shapeId, String name) {
			// The blip builder checks the anchor; its fill is handed on to the picture made here.
			return new PictureShape(context, shapeId, name,
					super.createBlipShape(context, shapeId, name).getBlipFill());
		}
	}

}
