/*
 * A plain holder for LayoutContext. The constructor stores the four values as given, and each
 * getter returns its field unchanged with no null checks, so a null passed in comes back out.
 * BulletViewBase builds it from the view's render context, the shape body, the resolved text style
 * and the chart style options.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class LayoutContextImpl implements LayoutContext {
	private RenderContext view;
	private FontScheme slide;
	private ColorScheme style;
	private ChartOptions shape;

	public LayoutContextImpl(RenderContext view,
			FontScheme slide, ColorScheme style,
			ChartOptions shape) {
		super();
		this.view = view;
		this.slide = slide;
		this.style = style;
		this.shape = shape;
	}

	@Override
	public RenderContext getView() {
		return view;
	}

	@Override
	public FontScheme getSlide() {
		return slide;
	}

	@Override
	public ColorScheme getStyle() {
		return style;
	}

	@Override
	public ChartOptions getShape() {
		return shape;
	}

}
