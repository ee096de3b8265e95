/*
 * Stacks an accent row above a base row and centres the narrower of the two horizontally.
 * buildChildren adds the base first and the accent second, one level deeper and in the Lim style.
 * computeExtent resets both children and sizes the whole box. positionChildren puts the accent at
 * the top and the base just below it, and draw paints each child at its offset from (x, y). Every
 * layout method reads both getChild(0) and getChild(1), so both rows must exist.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;
import com.lanrobex.office.powerpoint.math2.MathAccent;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class CurvedDecoration extends ShapeNode {
	
	private MathAccent model;

	public CurvedDecoration(MathAccent model, RenderContext renderContext, ColorScheme colorScheme, int level, FormulaType mathStyle) {
		super(renderContext, colorScheme, level, mathStyle);
		this.model = model;
		
		buildChildren();
		reset();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		ShapeNode c1 = getChild(0);
		ShapeNode c2 = getChild(1);
		
		c1.draw(c1.offsetX + x, c1.offsetY + y, canvas);
		c2.draw(c2.offsetX + x, c2.offsetY + y, canvas);		
	}

	@Override
	public void computeExtent() {
		ShapeNode c1 = getChild(0);
		ShapeNode c2 = getChild(1);

		c1.reset();
		c2.reset();

		final float w1 = c1.getChildSpan(); 
		final float w2 = c2.getChildSpan(); 

		// The accent's extent is added into leftExtent so the base sits below the whole accent;
		// with accent extent 12 and base extents 20 and 8, leftExtent is 32 and extent 40.
		float extent2 = c2.getExtent();
		if(model.getProperties() != null && model.getProperties().getCategory() != null) {			
			applyTextStyle(model.getProperties().getCategory(), colorScheme, level, mathStyle);
		}			
		textProps.getFontSize();
		// Both branches size the height the same way and differ only in taking the wider child's
		// width as childSpan.
		if (w1 >= w2) {
			childSpan = w1;
			leftExtent = extent2 + c1.getLeftExtent();
			rightExtent = c1.getRightExtent();
			extent = leftExtent + rightExtent;
		} else if (w1 < w2) {
			childSpan = w2;
			leftExtent = extent2 + c1.getLeftExtent();
			rightExtent = c1.getRightExtent();
			extent = leftExtent + rightExtent;
		} 
	}

	@Override
	public void positionChildren() {
		ShapeNode c1 = getChild(0);
		ShapeNode c2 = getChild(1);

		final float w1 = c1.getChildSpan(); 
		final float w2 = c2.getChildSpan(); 

		if (w1 >= w2) {
			c1.setOffsetX(offsetX);
			// The base's top is leftExtent less its own leftExtent, which is the accent's height;
			// with the numbers above, 32 - 20 = 12.
			c1.setOffsetY(leftExtent - c1.getLeftExtent());
			// The accent is centred over the wider base; with w1 50 and w2 10 its x offset is 20.
			c2.setOffsetX(offsetX + w1 / 2 - w2 / 2);
			c2.setOffsetY(offsetY);
		} else if (w1 < w2) {
			c2.setOffsetX(offsetX);
			c2.setOffsetY(offsetY);
			// When the accent is wider the base is centred under it instead; with w2 60 and w1 20
			// the base moves 20 to the right.
			c1.setOffsetX(offsetX + w2 / 2 - w1 / 2);
			c1.setOffsetY(leftExtent - c1.getLeftExtent());
		}
	}

	public MathAccent getModel() {
		return model;
	}

	public void setModel(MathAccent model) {
		this.model = model;
	}

	@Override
	public void buildChildren() {
		if (model.getBase() != null && model.getBase().getRow() != null) {
			ElementView base = new ElementView(model.getBase().getRow(), renderContext, colorScheme, level, mathStyle);
			addChild(base);
		}
		if (model.getAccent() != null && model.getAccent().getRow() != null) {
			// The accent is built one level deeper and in the Lim style, unlike the base.
			ElementView accent = new ElementView(model.getAccent().getRow(), renderContext, colorScheme, level + 1, FormulaType.Lim);
			addChild(accent);
		}		
	}

}
