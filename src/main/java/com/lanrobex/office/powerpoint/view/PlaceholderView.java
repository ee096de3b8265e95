/*
 * Binds a ConnectorShape to the generic ShapeView rendering path; the constructor and draw add no
 * behaviour of their own and pass every argument and call straight to ShapeView.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.ConnectorShape;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class PlaceholderView extends ShapeView<ConnectorShape> {

	public PlaceholderView(RenderContext renderContext, ShapeBase parent,
			ConnectorShape element, ScaleSource parentSource) {
		super(renderContext, parent, element, parentSource);
	}

	@Override
	public void draw(Canvas g) {
		super.draw(g);
	}

}
