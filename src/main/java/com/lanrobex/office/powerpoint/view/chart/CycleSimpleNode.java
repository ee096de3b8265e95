/*
 * A TextShapeView subclass with no behaviour of its own: the constructor passes its four arguments
 * straight to the parent, so layout and drawing are all inherited.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.view.ScaleSource;
import com.lanrobex.office.powerpoint.view.TextShapeView;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class CycleSimpleNode extends TextShapeView {

	public CycleSimpleNode(RenderContext context, ShapeBase shape,
			TextShape textShape, ScaleSource scaleSource) {
		super(context, shape, textShape, scaleSource);
	}
}
