/*
 * Stacks a numerator row over a denominator row with no drawn line between them and centres the
 * narrower one. buildChildren adds the numerator first and the denominator second, one level
 * deeper and in the Lim style. computeExtent stacks the two heights. positionChildren puts the
 * numerator at the top and the denominator against the bottom edge. draw paints each child at its
 * offset from (x, y).
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;
import com.lanrobex.office.powerpoint.math2.MathFraction;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class ElbowDecoration extends ShapeNode {
	
	private MathFraction model;

	public ElbowDecoration(MathFraction model, RenderContext renderContext, ColorScheme colorScheme, int level, FormulaType mathStyle) {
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

		c2.getExtent();
		if(model.getProperties() != null && model.getProperties().getCategory() != null) {			
			applyTextStyle(model.getProperties().getCategory(), colorScheme, level, mathStyle);
		}			
		textProps.getFontSize();
		if (w1 >= w2) {
			childSpan = w1;
			leftExtent = c1.getLeftExtent();
			// The heights are stacked: leftExtent is the numerator's own and the rest goes to
			// rightExtent; with numerator extent 30 and leftExtent 20 and denominator extent 15,
			// extent is 45 and rightExtent 25.
			extent = c1.getExtent() + c2.getExtent();
			rightExtent = extent - leftExtent;
		} else if (w1 < w2) {
			childSpan = w2;
			leftExtent = c1.getLeftExtent();
			extent = c1.getExtent() + c2.getExtent();
			rightExtent = extent - leftExtent;
		} 
	}

	@Override
	public void positionChildren() {
		ShapeNode c1 = getChild(0);
		ShapeNode c2 = getChild(1);

		final float w1 = c1.getChildSpan(); 
		final float w2 = c2.getChildSpan(); 

		if (w1 >= w2) {
			c1.setOffsetX(0);
			// leftExtent was set from this same child in computeExtent, so this offset comes to 0
			// and the numerator starts at the top.
			c1.setOffsetY(leftExtent - c1.getLeftExtent());
			// Centres the narrower second child: with w1 40 and w2 20, the offset is 10.
			c2.setOffsetX(w1 / 2 - w2 / 2);
			// The denominator is aligned to the bottom; with extent 45 and its extent 15 it starts
			// at 30, just under the numerator.
			c2.setOffsetY(extent - c2.getExtent());
		} else if (w1 < w2) {
			c2.setOffsetX(0);
			c2.setOffsetY(extent - c2.getExtent());
			// With a wider denominator the numerator is centred over it; with w2 60 and w1 20 its
			// x offset is 20.
			c1.setOffsetX(w2 / 2 - w1 / 2);
			c1.setOffsetY(leftExtent - c1.getLeftExtent());
		}
	}

	public MathFraction getModel() {
		return model;
	}

	public void setModel(MathFraction model) {
		this.model = model;
	}

	@Override
	public void buildChildren() {
		// Neither part has an empty fallback, yet the layout methods read both getChild(0) and
		// getChild(1).
		if (model.getNumerator() != null && model.getNumerator().getRow() != null) {
			ElementView numerator = new ElementView(model.getNumerator().getRow(), renderContext, colorScheme, level, mathStyle);
			addChild(numerator);
		} 
		if (model.getDenominator() != null && model.getDenominator().getRow() != null) {
			ElementView denominator = new ElementView(model.getDenominator().getRow(), renderContext, colorScheme, level + 1, FormulaType.Lim);
			addChild(denominator);			
		}		
	}

}
