package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.property.TextBodyProperties;
import com.lanrobex.office.powerpoint.view.gl.GLRenderer;

/**
 * Serves as the base for OpenGL chart renderers. At construction it reads gap width, overlap,
 * perspective angle and bar scale from a shape's 3D view properties, using fixed defaults when the
 * shape has none. onDraw does nothing unless a subclass overrides it.
 */
public abstract class ChartRenderer implements GLRenderer {

	protected float overlap, gapWidth, barScale, perspectiveAngle,
			innerMargin;

	protected boolean visible;

	public ChartRenderer(TextShape shape) {
		readProperties(shape);
	}

	private void readProperties(TextShape shape) {
		TextBodyProperties anim = shape.getView3D();
		if (anim == null) {
			this.gapWidth = 15;
			this.overlap = 20;
			this.perspectiveAngle = 30;
			this.barScale = 1;
		} else {
			this.gapWidth = anim.getInt(3401, 15);
			this.overlap = anim.getInt(3403, 20);
			this.perspectiveAngle = anim.getInt(3406, 30);
			// The bar scale is stored as a percentage, so 100 gives a scale of 1, the same as the
			// default.
			this.barScale = anim.getInt(3404, 100) / 100f;
		}
		// This halving applies to both branches, so the default of 30 becomes 15 before
		// Chart3DRenderer uses it as the field of view.
		this.perspectiveAngle /= 2;
	}

	@Override
	public void onDraw(Canvas canvas) {

	}

}
