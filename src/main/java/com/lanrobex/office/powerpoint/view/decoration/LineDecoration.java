/*
 * Lays out a fraction in one of four styles taken from the model's type. bar and noBar stack the
 * numerator over the denominator, and bar also draws a horizontal rule at barOffset. lin sets the
 * two side by side with a slash in a gap of 2.45 font sizes. skw sets them side by side with a
 * diagonal, the denominator lowered. computeExtent sizes the box and sets barOffset,
 * positionChildren places the children, and draw paints the children and then the line.
 * computeExtent, positionChildren and draw each apply the category text style first.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;
import com.lanrobex.office.powerpoint.animation.ItemRow;
import com.lanrobex.office.powerpoint.math2.FractionProperties;
import com.lanrobex.office.powerpoint.math.layout.FractionType;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class LineDecoration extends ShapeNode {
	
	private FractionProperties model;
	/**
	 * Defaults to a bar fraction when the model has no attributes.
	 */
	private FractionType lineType = FractionType.bar;
	private float barOffset;

	public LineDecoration(FractionProperties model, RenderContext renderContext, ColorScheme colorScheme, int level, FormulaType mathStyle) {
		super(renderContext, colorScheme, level, mathStyle);
		this.model = model;
		if (model.getAttributes() != null) {
			// The type is read only when attributes are present, and its value must be a
			// FractionType for this cast.
			lineType = (FractionType) model.getType().getValue();
		}
		buildChildren();
		reset();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		ShapeNode c1 = getChild(0);
		ShapeNode c2 = getChild(1);
		c1.draw(c1.offsetX + x, c1.offsetY + y, canvas);
		c2.draw(c2.offsetX + x, c2.offsetY + y, canvas);
		// The category style is applied after the children are painted, so it sets the paint and
		// font size used for the line only.
		if(model.getAttributes() != null && model.getAttributes().getCategory() != null) {
			applyTextStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
			applyLineStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}			
		// noBar shares bar's layout but draws nothing beyond the children.
		if (FractionType.bar == lineType || FractionType.noBar == lineType) {
			if (FractionType.bar == lineType) {
				canvas.drawLine(x, y + barOffset, x + childSpan, y + barOffset,
						paint);
			}
		} else if (FractionType.lin == lineType) {
			// len equals the gap computeExtent and positionChildren leave between the children, so
			// the slash spans that gap exactly.
			float len = textProps.getFontSize() * 2.45f;
			float e12 = Math.max(c1.getExtent(), c2.getExtent());
			float xh = textProps.getCharHeight();
			// When the taller child is about one character high (xh up to 1.1 xh), the slash runs
			// from the numerator's bottom to its top; otherwise it rises 2 xh around leftExtent
			// less one font size. With xh 10, e12 10.5 takes the first case and e12 25 the fixed
			// one.
			if (!(xh <= e12 && e12 <= 1.1f * xh)) {
				canvas.drawLine(x + c1.offsetX + c1.getChildSpan(), y + leftExtent - textProps.getFontSize() + xh, 
						x + c1.offsetX + c1.getChildSpan() + len, y + leftExtent - textProps.getFontSize() - xh,
						paint);
			} else {
				canvas.drawLine(x + c1.offsetX + c1.getChildSpan(), y + c1.offsetY + c1.getExtent(), 
						x + c1.offsetX + c1.getChildSpan() + len, y + c1.offsetY, 
						paint);
			}
		} else if (FractionType.skw == lineType) {
			float e12 = Math.max(c1.getExtent(), c2.getExtent());
			float xh = textProps.getCharHeight();
			// The fixed diagonal starts one font size left of the numerator's right edge and ends
			// 1.75 font sizes right of it; with font size 20 that is -20 to +35. The one-line case
			// scales both ends by 0.45, giving -9 to +24.
			if (!(xh <= e12 && e12 <= 1.1f * xh)) {
				canvas.drawLine(x + c1.offsetX + c1.getChildSpan() - textProps.getFontSize(),
						y + leftExtent - textProps.getFontSize() + xh,
						x + c1.offsetX + c1.getChildSpan() + (textProps.getFontSize() * 3 / 4) + textProps.getFontSize(),
						y + leftExtent - textProps.getFontSize() - xh,
						paint);				
			} else {
				canvas.drawLine(x + c1.offsetX + c1.getChildSpan() - (textProps.getFontSize() * 45/100), 
						y + leftExtent - textProps.getFontSize() + (xh * 45 / 100),
						x + c1.offsetX + c1.getChildSpan() + (textProps.getFontSize() * 3 / 4) + (textProps.getFontSize() * 45 / 100), 
						y + leftExtent - textProps.getFontSize() - (xh * 45 / 100),
						paint);
			}
		}
	}

	@Override
	public void computeExtent() {
		if(model.getAttributes() != null && model.getAttributes().getCategory() != null) {			
			applyTextStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}
		ShapeNode c1 = getChild(0);
		ShapeNode c2 = getChild(1);

		c1.reset();
		c2.reset();

		if (FractionType.bar == lineType || FractionType.noBar == lineType) {
			final float w1 = c1.getChildSpan();
			final float w2 = c2.getChildSpan();

			childSpan = Math.max(w1, w2);

			// dx is two font sizes, so 0.35 dx is 0.7 and 1.4 dx is 2.8 font sizes.
			float dx = textProps.getFontSize() + textProps.getFontSize();
			// With font size 20 and numerator extents 15 and 5, leftExtent is 15 + 35 + 14 = 64; a
			// numerator rightExtent above 14 would add its excess.
			leftExtent = c1.getLeftExtent() + 1.75f * textProps.getFontSize()
					+ 0.35f * dx;

			if ((0.35f * dx) < c1.getRightExtent()) {
				leftExtent += c1.getRightExtent() - (0.35f * dx);
			}

			rightExtent = c2.getRightExtent() + 1.4f * dx;

			if (c2.getExtent() > rightExtent - 0.75f * dx) {
				rightExtent = c2.getExtent() - 0.75f * dx;
			}

			extent = leftExtent + rightExtent;
			// The rule sits 1.35 font sizes above leftExtent; with the numbers above that is 64 -
			// 27 = 37 below the top.
			barOffset = leftExtent - 1.35f * textProps.getFontSize();

		} else if (FractionType.lin == lineType) {
			float w1 = c1.getChildSpan();
			float w2 = c2.getChildSpan();			
			// The width is both children plus the slash gap; with font size 20 the gap is 49.
			childSpan = w1 + 2.45f * textProps.getFontSize() + w2;
			
			// The two children share one baseline, so the box takes the larger leftExtent and the
			// larger rightExtent.
			leftExtent = (c1.getLeftExtent() > c2.getLeftExtent()) ? c1.getLeftExtent() : c2.getLeftExtent();
			rightExtent = (c1.getRightExtent() > c2.getRightExtent()) ? c1.getRightExtent() : c2.getRightExtent();
			
			extent = leftExtent + rightExtent;
		} else if (FractionType.skw == lineType) {
			float w1 = c1.getChildSpan();
			float w2 = c2.getChildSpan();			
			// The diagonal gap is 0.75 font sizes; with font size 20 and child extents 30 and 25,
			// extent is 55, leftExtent 45 and rightExtent 10.
			childSpan = w1 + ((textProps.getFontSize() * 3) / 4) + w2;
			extent = c1.getExtent() + c2.getExtent();
			leftExtent = c1.getExtent() + (textProps.getFontSize() * 3 / 4);
			rightExtent = extent - leftExtent;
		}

	}

	@Override
	public void positionChildren() {
		if(model.getAttributes() != null && model.getAttributes().getCategory() != null) {			
			applyTextStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}	
		ShapeNode c1 = getChild(0);
		ShapeNode c2 = getChild(1);

		if (FractionType.bar == lineType || FractionType.noBar == lineType) {
			// Both children are centred in the width; the numerator is at the top and the
			// denominator against the bottom edge.
			c1.setOffsetX((childSpan - c1.getChildSpan()) / 2);
			c2.setOffsetX((childSpan - c2.getChildSpan()) / 2);
	
			c1.setOffsetY(offsetY);
			c2.setOffsetY(offsetY + extent - c2.getExtent());
		} else if (FractionType.lin == lineType) {
			c1.setOffsetX(offsetX);
			c2.setOffsetX(offsetX + c1.getChildSpan() + 2.45f * textProps.getFontSize());

			float e1 = c1.getExtent();
			float e2 = c2.getExtent();

			// Equal heights share a top. Otherwise the taller child sits at offsetY and the
			// shorter one's leftExtent line is aligned to leftExtent; with leftExtent 30 and a
			// shorter child leftExtent of 20, that child's offset is 10.
			if (e1 == e2) {
				c1.setOffsetY(offsetY);
				c2.setOffsetY(offsetY);
			} else {
				if (e1 < e2) {
					c2.setOffsetY(offsetY);
					c1.setOffsetY(leftExtent - c1.getLeftExtent());
				} else if (e1 > e2) {
					c1.setOffsetY(offsetY);
					c2.setOffsetY(leftExtent - c2.getLeftExtent());
				}
			}
		} else if (FractionType.skw == lineType) {
			c1.setOffsetX(offsetX);
			c2.setOffsetX(offsetX + c1.getChildSpan() + ((textProps.getFontSize() * 3) / 4));
			c1.setOffsetY(offsetY);
			// The denominator is lowered by the numerator's extent less 1.9 font sizes; with
			// extent 50 and font size 20 that is 12.
			c2.setOffsetY(offsetY + c1.getExtent() - (textProps.getFontSize() * 1.9f));
		}
	}

	public FractionProperties getModel() {
		return model;
	}

	public void setModel(FractionProperties model) {
		this.model = model;
	}

	/**
	 * Adds the numerator and then the denominator; a missing part is added as an empty row, so
	 * the child indexes stay 0 and 1.
	 */
	@Override
	public void buildChildren() {
		if (model.getNumerator() != null && model.getNumerator().getRow() != null) {
			ElementView numerator = new ElementView(model.getNumerator().getRow(), renderContext, colorScheme, level, mathStyle);
			addChild(numerator);
		} else {
			addChild(new ElementView(new ItemRow(), renderContext, colorScheme, level, mathStyle));
		}
		if (model.getDenominator() != null && model.getDenominator().getRow() != null) {
			ElementView denominator = new ElementView(model.getDenominator().getRow(), renderContext, colorScheme, level, mathStyle);
			addChild(denominator);					
		} else {
			addChild(new ElementView(new ItemRow(), renderContext, colorScheme, level, mathStyle));
		}
	}

}
