/*
 * Draws a group shape together with the child views built from its model. Each child is created
 * with this group as its ScaleSource, so a child's scale is the group's own scale times the ratio
 * of the group's size to its child extent. draw shifts the canvas by the scaled child offset
 * before drawing the children. refresh recomputes the ratio, then the shift, then refreshes every
 * child.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.shape.GroupShape;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.model.textstyle.TextMarginProperties;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShapeGroup extends BaseView<GroupShape> implements ScaleSource {
	protected List<BaseView<?>> children;
	private Matrix matrix;
	private double scaleX;
	private double scaleY;


	public ShapeGroup(RenderContext ctx, ShapeBase parent, GroupShape model,ScaleSource scaleSource) {
		super(ctx, parent, model,scaleSource);
		TextMarginProperties textMarginProperties = getState();
		float childWidth=textMarginProperties.getChildWidth();
		float childHeight=textMarginProperties.getChildHeight();
		// A zero child extent falls back to 1 instead of dividing by zero; width 200 over child
		// width 100 gives 2.
		if(childWidth!=0){
			scaleX = (double)textMarginProperties.getWidth() /childWidth;
		}
		else{
			scaleX = 1;
		}
		if(childHeight!=0){
			scaleY = (double)textMarginProperties.getHeight() / childHeight;
		}else{
			scaleY = 1;
		}

		children = new ArrayList<BaseView<?>>();
		// Child views get the group's parent as their ShapeBase parent but this group as their
		// scale source; subclasses can override shouldLoadChildren to skip building them.
		if (shouldLoadChildren()) {
			for (Iterator<BaseShape> iterator = model.childIterator(); iterator.hasNext();) {
				BaseShape child = iterator.next();

                BaseView<?> childView = ShapeViewFactory.create(ctx, parent, child,this);
				children.add(childView);
			}
		}
		updateMatrix();
	}
	private void updateMatrix() {
		TextMarginProperties textMarginProperties = getState();
		matrix = new Matrix();
		/**
		 * TODO: This is not enough. There are two set of child coordinate system: child extent, and child offset. The child is located at offset with size of extent in the target (scaled to group boundaries) coordinate system.
		 * 
		 */
		float tx0 = (float) (getViewContext().toScaledPixels(textMarginProperties.getChildOffsetX())*getScaleX());
		float ty0 = (float) (getViewContext().toScaledPixels(textMarginProperties.getChildOffsetY())*getScaleY());
		// A child offset of 10 scaled pixels with getScaleX() at 2 translates by −20.
		matrix.setTranslate(-tx0, -ty0);
	}

	private void updateScale() {
		TextMarginProperties textMarginProperties = getState();
		float childWidth=textMarginProperties.getChildWidth();
		float childHeight=textMarginProperties.getChildHeight();
		scaleX = childWidth!=0 ? (double)textMarginProperties.getWidth() /childWidth : 1;
		scaleY = childHeight!=0 ? (double)textMarginProperties.getHeight() / childHeight : 1;
	}

	public void attachChild(BaseView<?> child) {
		throw new UnsupportedOperationException();
	}

	public void detach() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void refresh() {
		super.refresh();
		// The scale has to be updated before the matrix, because updateMatrix reads getScaleX()
		// and getScaleY().
		updateScale();
		updateMatrix();
		for (BaseView<?> child : children) {
			child.refresh();
		}
	}

	protected boolean shouldLoadChildren() {
		return true;
	}

    @Override
    public void draw(Canvas canvas) {
		super.draw(canvas);
		canvas.save();
		Matrix m = canvas.getMatrix();
		// preConcat applies the offset shift in the group's own coordinates before the canvas's
		// existing transform, and each child is drawn inside its own save/restore so one child's
		// canvas changes do not reach its siblings.
		m.preConcat(matrix);
		canvas.setMatrix(m);
		for (BaseView<?> v : children) {
            canvas.save();
			v.draw(canvas);
            canvas.restore();
		}

		canvas.restore();
	}
	
	
	
	public void addChild(BaseView<?> child)
	{
		children.add(child);
	}

	/**
	 * The children's scale: this group's own scale times the ratio worked out in the constructor
	 * and again on each refresh.
	 */
	@Override
	public double getScaleX() {
		return super.getScaleX() * scaleX;
	}
	@Override
	public double getScaleY() {
		return super.getScaleY() * scaleY;
	}

}
