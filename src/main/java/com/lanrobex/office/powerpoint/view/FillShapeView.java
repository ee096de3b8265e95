/*
 * A shape view whose fill paint comes from the shape's blip fill. init wraps that fill in a
 * ValueHolder, and configureFillPaint lets the parent class set up the paint first. A
 * CellFillRenderer then applies the fill, sized to the view's pixel width and height and using the
 * slide's colour scheme.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Paint;

import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.BlipShape;
import com.lanrobex.office.powerpoint.property.PropertyValue2.ShapeOutline;
import com.lanrobex.office.powerpoint.view.draw.CellFillRenderer;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

/**
 * 使用图片填充的形状视图
 */
public class FillShapeView extends ShapeView<BlipShape> {

	private ValueHolder<ShapeOutline> fillHolder;

	public FillShapeView(RenderContext viewContext, ShapeBase slide, BlipShape shape, ScaleSource scaler) {
		super(viewContext, slide, shape, scaler);
	}

	@Override
	protected void init() {
		// Assigned before super.init, so configureFillPaint can read the holder if super.init
		// calls it.
		fillHolder = new ValueHolder<ShapeOutline>(this.getShape().getBlipFill());
		super.init();
	}

	@Override
	protected void configureFillPaint(Paint paint) {
		super.configureFillPaint(paint);

		// 获取当前的填充状态
		ShapeOutline shapeFill = fillHolder.get();
		CellFillRenderer fillRenderer = new CellFillRenderer();
		fillRenderer.applyFill(paint, shapeFill, getSlide().getColorScheme(), getWidth(), getHeight(), getSlide().getContext(), getViewContext());
	}

}
