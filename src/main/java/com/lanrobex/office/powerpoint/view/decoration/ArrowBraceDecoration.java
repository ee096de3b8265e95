/*
 * Lays out a row with a horizontal arrow or brace drawn above or below it, taken from a
 * group-character model. The constructor picks the side, wraps the model's segment row as the
 * single child, and then calls reset(). computeExtent adds one font size of height on the chosen
 * side. positionChildren moves the child down by that font size when the mark goes on top. draw
 * paints the child and then passes the accent character, through escapeUnicode, to drawArrow
 * across the child's span. Side values other than top and bot leave the layout fields and the mark
 * untouched.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.lanrobex.office.powerpoint.math2.GroupCharProperties;
import com.lanrobex.office.powerpoint.math.layout.VerticalAlign;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class ArrowBraceDecoration extends ShapeNode {
	
	private VerticalAlign braceSide;
	private GroupCharProperties model;

	public ArrowBraceDecoration(GroupCharProperties model, RenderContext renderContext, ColorScheme colorScheme, int level, FormulaType mathStyle) {
		super(renderContext, colorScheme, level, mathStyle);
		this.model = model;
		
		// Position wins over vertical justification, and with neither set the mark goes below the
		// row.
		if (model.getPosition() != null) {
			braceSide = (VerticalAlign) model.getPosition().getValue();
		} else if (model.getVerticalJustification() != null) {
			braceSide = (VerticalAlign) model.getVerticalJustification().getValue();
		} else {
			braceSide = VerticalAlign.bot;
		}
		
		// computeExtent, positionChildren and draw all read getChild(0), so they rely on the
		// segment and its row being non-null here.
		buildChildren();
		reset();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		ShapeNode c1 = getChild(0);
		c1.draw(c1.offsetX + x, c1.offsetY + y, canvas);		
		
		// Without attributes only the child is painted and no mark is drawn.
		if(model.getAttributes() != null) {
			if (model.getAttributes().getCategory() != null) {
				applyTextStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
				applyLineStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
			}			
			// The top mark fills the band from 0.35 to 1.35 font sizes below y; with font size 20
			// that is y+7 to y+27, inside the strip positionChildren leaves above the child.
			if (VerticalAlign.top == braceSide) {
				drawArrow(x, y
						+ textProps.getFontSize() * 0.35f, x + childSpan, y + textProps.getFontSize()
						* 1.35f, escapeUnicode(model.getAccentChar().getValue()), canvas);
			} else if (VerticalAlign.bot == braceSide) {
				// The bottom mark spans from 0.75 font sizes above the extent to 0.25 below it;
				// with font size 20 and extent 60 that is y+45 to y+65.
				drawArrow(x, extent + y - textProps.getFontSize()
						* 0.75f, x + childSpan, extent + y + textProps.getFontSize()
						* 0.25f, escapeUnicode(model.getAccentChar().getValue()), canvas);
			}			
		}
	}

	@Override
	public void computeExtent() {
		// The category style is applied first so that textProps holds the font size that is added
		// to the extent below.
		if(model.getAttributes() != null && model.getAttributes().getCategory() != null) {			
			applyTextStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}
		ShapeNode g = getChild(0);
		g.reset();
		
		// For a top mark the child's rightExtent is kept and the extra height goes into
		// leftExtent; with font size 20, child extent 30 and rightExtent 10, extent is 50 and
		// leftExtent 40.
		if (VerticalAlign.top == braceSide) {
			childSpan = g.getChildSpan();
			extent = textProps.getFontSize() + g.getExtent();
			rightExtent = g.getRightExtent();
			leftExtent = extent - rightExtent;
		} else if (VerticalAlign.bot == braceSide) {
			// For a bottom mark the child's leftExtent is kept and the extra font size of height
			// goes into rightExtent instead.
			childSpan = g.getChildSpan();
			extent = g.getExtent() + textProps.getFontSize();	
			leftExtent = g.getLeftExtent();
			rightExtent = extent - leftExtent;
		}
	}

	@Override
	public void positionChildren() {
		if(model.getAttributes() != null && model.getAttributes().getCategory() != null) {			
			applyTextStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}
		ShapeNode g = getChild(0);
		// Only a top mark shifts the child down, by one font size; a bottom mark keeps the child
		// at this node's offset and draws in the strip below it.
		if (VerticalAlign.top == braceSide) {
			g.setOffsetX(offsetX);
			g.setOffsetY(offsetY + textProps.getFontSize());			
		} else if (VerticalAlign.bot == braceSide) {
			g.setOffsetX(offsetX);
			g.setOffsetY(offsetY);			
		}			
	}

	public GroupCharProperties getModel() {
		return model;
	}

	public void setModel(GroupCharProperties model) {
		this.model = model;
	}

	@Override
	public void buildChildren() {
		if (model.getSegment() != null && model.getSegment().getRow() != null) {
			ElementView e = new ElementView(model.getSegment().getRow(), renderContext, colorScheme, level, mathStyle);
			addChild(e);
		}
	}

	/**
	 * Draws the mark inside the box from (x, y) to (x1, y1), where w is its width and xh its
	 * height; each arrowhead is two strokes from the tip to points half a height inward on the top
	 * and bottom edges, and a string matching no branch draws nothing.
	 */
	private void drawArrow(float x, float y, float x1, float y1,
			String arrowType, Canvas canvas) {
		float w = x1 - x;
		float xh = y1 - y;
		
		paint.setStrokeCap(Paint.Cap.SQUARE);
		// Single shaft at mid-height with the head at the left end x.
		if ("\\u2190".equals(arrowType)) {
			
			canvas.drawLine(x, (y + xh / 2), x1, (y + xh / 2), paint);
			
			canvas.drawLine(x, (y + xh / 2), (x + xh / 2), y, paint);
			canvas.drawLine(x, (y + xh / 2), (x + xh / 2), y1, paint);
		} else if ("\\u2192".equals(arrowType)) {
			
			// Same shaft, with the head at the right end x1.
			canvas.drawLine(x, (y + xh / 2), x1, (y + xh / 2), paint);
			
			canvas.drawLine(x1, (y + xh / 2), (x1 - xh / 2), y, paint);
			canvas.drawLine(x1, (y + xh / 2), (x1 - xh / 2), y1, paint);
		} else if ("\\u21d0".equals(arrowType)) {
			
			// Double shaft: two lines a quarter height in from the top and bottom edges, starting
			// xh/4 right of the tip so they meet the slanted head strokes.
			canvas.drawLine((x + xh / 4), (y + xh / 4), x1, (y + xh / 4),
					paint);
			canvas.drawLine((x + xh / 4), (y1 - xh / 4), x1, (y1 - xh / 4),
					paint);
			
			canvas.drawLine(x, (y + xh / 2), (x + xh / 2), y, paint);
			canvas.drawLine(x, (y + xh / 2), (x + xh / 2), y1, paint);
		} else if ("\\u21d2".equals(arrowType)) {
			
			// Double shaft with the head at the right; the two lines stop xh/4 short of x1.
			canvas.drawLine(x, (y + xh / 4), (x1 - xh / 4), (y + xh / 4),
					paint);
			canvas.drawLine(x, (y1 - xh / 4), (x1 - xh / 4), (y1 - xh / 4),
					paint);
			
			canvas.drawLine(x1, (y + xh / 2), (x1 - xh / 2), y, paint);
			canvas.drawLine(x1, (y + xh / 2), (x1 - xh / 2), y1, paint);
		} else if ("\\u21d4".equals(arrowType)) {
			
			// Double shaft with heads at both ends, both lines trimmed xh/4 at each end.
			canvas.drawLine((x + xh / 4), (y + xh / 4), (x1 - xh / 4),
					(y + xh / 4), paint);
			canvas.drawLine((x + xh / 4), (y1 - xh / 4), (x1 - xh / 4),
					(y1 - xh / 4), paint);
			
			canvas.drawLine(x, (y + xh / 2), (x + xh / 2), y, paint);
			canvas.drawLine(x, (y + xh / 2), (x + xh / 2), y1, paint);
			
			canvas.drawLine(x1, (y + xh / 2), (x1 - xh / 2), y, paint);
			canvas.drawLine(x1, (y + xh / 2), (x1 - xh / 2), y1, paint);
		} else if ("\\u2194".equals(arrowType)) {
			
			// Single shaft at mid-height with heads at both ends.
			canvas.drawLine(x, (y + xh / 2), x1, (y + xh / 2), paint);
			
			canvas.drawLine(x, (y + xh / 2), (x + xh / 2), y, paint);
			canvas.drawLine(x, (y + xh / 2), (x + xh / 2), y1, paint);
			
			canvas.drawLine(x1, (y + xh / 2), (x1 - xh / 2), y, paint);
			canvas.drawLine(x1, (y + xh / 2), (x1 - xh / 2), y1, paint);
		} else if ("\\u23de".equals(arrowType)) {
			
			// Brace whose ends curl down to y1 and whose middle rises to a cusp at y, built from
			// quarter circles of diameter xh joined by runs at mid-height; with x 0, y 0, w 100
			// and xh 20 the runs go from 10 to 40 and from 60 to 90 at height 10, with the cusp at
			// (50, 0).
			canvas.drawArc(new RectF(x, (y + xh / 2), (x + xh),
					(y1 + xh / 2)), 180, 90, false, paint);
			
			canvas.drawLine((x + xh / 2), (y + xh / 2), (x + w / 2 - xh / 2),
					(y + xh / 2), paint);
			
			canvas.drawArc(new RectF(x + w / 2 - xh, y - xh / 2, x + w / 2, y
					+ xh / 2), 0, 90, false, paint);
			
			canvas.drawArc(new RectF(x + w / 2, y - xh / 2, x + w / 2 + xh, y
					+ xh / 2), 90, 90, false, paint);
			
			canvas.drawLine((x + w / 2 + xh / 2), (y + xh / 2), (x1 - xh / 2),
					(y + xh / 2), paint);
			
			canvas.drawArc(new RectF(x1 - xh, (y + xh / 2), x1, (y1 + xh / 2)),
					270, 90, false, paint);
		} else if ("\\u23df".equals(arrowType)) {
			
			// Mirror of the brace above: the ends curl up to y and the middle cusp points down to
			// y1 at x + w/2.
			canvas.drawArc(new RectF(x, (y - xh / 2), (x + xh), (y + xh / 2)),
					90, 90, false, paint);
			
			canvas.drawLine((x + xh / 2), (y + xh / 2), (x + w / 2 - xh / 2),
					(y + xh / 2), paint);
			
			canvas.drawArc(new RectF(x + w / 2 - xh, y + xh / 2, x + w / 2, y1
					+ xh / 2), 270, 90, false, paint);
			
			canvas.drawArc(new RectF(x + w / 2, y + xh / 2, x + w / 2 + xh, y1
					+ xh / 2), 180, 90, false, paint);
			
			canvas.drawLine((x + w / 2 + xh / 2), (y + xh / 2), (x1 - xh / 2),
					(y + xh / 2), paint);
			
			canvas.drawArc(new RectF(x1 - xh, y - xh / 2, x1, y + xh / 2), 0,
					90, false, paint);
		}
	}
}
