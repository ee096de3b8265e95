package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.view.ScaleSource;
import com.lanrobex.office.powerpoint.view.TextShapeView;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

/**
 * Base class for chart views that need a layout context.
 */
public abstract class BulletViewBase extends TextShapeView {

	public BulletViewBase(RenderContext context, ShapeBase shape, TextShape textShape,
			ScaleSource scaleSource) {
		super(context, shape, textShape, scaleSource);
	}

	/**
	 * Chart options come from getShape(), so the chart must be set before this is called.
	 */
	protected LayoutContext createContext() {
		return new LayoutContextImpl(getRenderContext(),
				getShapeBase().getBody(),
				resolveTextStyle(), getShape().getChartStyleOptions());
	}
}
