/*
 * A group view whose scale is fixed at 1 on both axes, so its sizes are the RenderContext's
 * converted values unchanged; it also returns false for ShapeGroup's shouldLoadChildren hook.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.GroupShape;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

/**
 * A group view with a fixed scale of 1.
 */
public class UnclippedShapeView extends ShapeGroup {

	public UnclippedShapeView(RenderContext viewContext, ShapeBase slide, GroupShape shape) {
		super(viewContext, slide, shape, unitScale());
	}

	@Override
	protected boolean shouldLoadChildren() {
		return false;
	}

	private static ScaleSource unitScale() {
		// Each view gets its own anonymous source, whose factors never change.
		return new ScaleSource() {

			@Override
			public double getScaleX() {
				return 1;
			}

			@Override
			public double getScaleY() {
				return 1;
			}
		};
	}

}
