/*
 * Lays out and draws a radical: a base expression under a drawn root sign and overline, with an
 * optional smaller degree at its upper left. The degreeHidden flag is read from the model before
 * the children are built. It decides whether there are one or two children (child 0 the base,
 * child 1 the degree) and which size and position rules apply. computeExtent sizes the node from
 * the children and the current font height, and positionChildren places them. draw paints the
 * children, then the sign and bar around child 0.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.math2.MathRadical;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class MathRadicalView extends ShapeNode
{

	private MathRadical radical;
	private boolean degreeHidden;

	public MathRadicalView(MathRadical mr, RenderContext context,
			ColorScheme colorScheme, int level, FormulaType mathStyle)
	{
		super(context, colorScheme, level, mathStyle);
		radical = mr;
		// This must be read before buildChildren, which adds the degree child only when the degree
		// is shown.
		degreeHidden=radical.getDegreeHide().getValue();
		buildChildren();
		reset();
	}

	@Override
	public void draw(float absoluteX, float absoluteY, Canvas canvas)
	{
		if (radical.getProperties() != null
				&& radical.getProperties().getCategory() != null)
		{
			applyTextStyle(radical.getProperties().getCategory(), colorScheme, level,
					mathStyle);
			applyLineStyle(radical.getProperties().getCategory(), colorScheme, level,
					mathStyle);
		}
		
		// The sign and overline are built around child 0, so the base must be the first child.
		ShapeNode base=this.getChild(0);
		base.draw(base.offsetX+absoluteX, base.offsetY+absoluteY, canvas);
		if (!degreeHidden)
		{
			ShapeNode degree=this.getChild(1);
			degree.draw(degree.offsetX+absoluteX, degree.offsetY+absoluteY, canvas);
		}	

		// The sign is 2.75 font heights wide (0.6 of that when a degree is shown) and ends exactly
		// where the base starts; the overline is lifted 0.25 font heights above the top of the base.
		float xBarWidth= (float) textProps.getFontHeight() * (degreeHidden ? 2.75f : 2.75f * 0.6f);
		float EBarHeight= (float) textProps.getFontHeight() * 0.25f;
		float BarLeft=base.offsetX+absoluteX-xBarWidth;
		float BarTop=base.offsetY+absoluteY-EBarHeight;
		float BarRight=BarLeft+xBarWidth;
		float BarBottom=BarTop+base.getExtent()+EBarHeight;
		
		this.drawRadicalSign(BarLeft, BarTop, BarRight, BarBottom, canvas);

		// overline above the base
		float BarStartX=absoluteX+base.offsetX;
		float BarStartY=absoluteY+base.offsetY-EBarHeight;
		float BarStopX=absoluteX+base.offsetX+base.childSpan;
		float BarStopY=absoluteY+base.offsetY-EBarHeight;
		canvas.drawLine(BarStartX, BarStartY, BarStopX, BarStopY, paint);
	}

	/**
	 * Traces the root sign as four strokes across the given box. For a box 90 wide and 120 tall at
	 * the origin, the points are (0,100), (20,90), (40,120), (80,0) and (90,0): a short rise, a
	 * drop to the bottom, a long climb to the top, and a short top stroke that meets the overline.
	 */
	private void drawRadicalSign(float left, float top, float right,
			float bottom, Canvas canvas)
	{
		float childWidth = right - left;
		float childHeight = bottom - top;

		PointF PD = new PointF(left, top + childHeight * 0.8333333f);
		PointF PE = new PointF(left + childWidth * 0.22222222f,
				PD.y - childHeight * 0.083333336f);
		PointF PF = new PointF(left + childWidth * 0.44444445f, top
				+ childHeight);
		PointF PG = new PointF(left + childWidth * 0.8888889f, top);
		PointF PH = new PointF(right, top);

		// Square caps extend each stroke past its end point, so the joints between the four
		// strokes overlap.
		paint.setStrokeCap(Paint.Cap.SQUARE);
		canvas.drawLine(PD.x, PD.y, PE.x, PE.y, paint);
		canvas.drawLine(PE.x, PE.y, PF.x, PF.y, paint);
		canvas.drawLine(PF.x, PF.y, PG.x, PG.y, paint);
		canvas.drawLine(PG.x, PG.y, PH.x, PH.y, paint);

	}

	@Override
	public void computeExtent()
	{
		if (radical.getProperties() != null
				&& radical.getProperties().getCategory() != null)
		{
			applyTextStyle(radical.getProperties().getCategory(), colorScheme, level,
					mathStyle);
		}
		

		float xBarWidth = (float) textProps.getFontHeight() * 2.75f;
		
		// With the degree hidden, the width is the full sign plus the base, and one font height is
		// added above and one below the base. Example with a base leftExtent of 10, rightExtent 6,
		// extent 16 and font height 4: extent 24, rightExtent 10, leftExtent 14.
		if (degreeHidden)
		{
			ShapeNode base=this.getChild(0);
			base.reset();
			
			childSpan=xBarWidth+base.getChildSpan();
			extent=base.getExtent()+(float)textProps.getFontHeight()*2f;
			rightExtent=base.getRightExtent()+(float)textProps.getFontHeight();
			leftExtent=extent-rightExtent;
		}else{
			ShapeNode base=this.getChild(0);
			ShapeNode degree=this.getChild(1);
			base.reset();
			degree.reset();

			// With a degree shown, the narrower 0.6 sign follows the degree's width. leftExtent
			// becomes the larger of the base's leftExtent plus one font height and the degree
			// extent plus 2.75 font heights, and rightExtent is at least the narrow sign width.
			childSpan=degree.getChildSpan()+xBarWidth*0.6f+base.getChildSpan();
			leftExtent=base.getLeftExtent()+(float)textProps.getFontHeight();
			float degreeTop=degree.getExtent()+(float)textProps.getFontHeight()*2.75f;
			if (degreeTop>leftExtent)
			{
				leftExtent=degree.getExtent()+(float)textProps.getFontHeight()*2.75f-leftExtent+leftExtent;
			}
			rightExtent=base.getRightExtent()+(float)textProps.getFontHeight();
			if (rightExtent<xBarWidth*0.6f)
			{
				rightExtent=xBarWidth*0.6f;
			}
			extent=leftExtent+rightExtent;
		}
	}

	@Override
	public void positionChildren()
	{
		if (radical.getProperties() != null
				&& radical.getProperties().getCategory() != null)
		{
			applyTextStyle(radical.getProperties().getCategory(), colorScheme, level,
					mathStyle);
		}
		
		float xBarWidth = (float) textProps.getFontHeight() * 2.75f;
		
		// With the degree hidden, the base starts after the full-width sign, and its leftExtent
		// line meets this node's.
		if(degreeHidden){
			ShapeNode base=this.getChild(0);
			base.setOffsetX(offsetX+xBarWidth);
			base.setOffsetY(leftExtent-base.getLeftExtent());
		}else{
			ShapeNode base=this.getChild(0);
			ShapeNode degree=this.getChild(1);
			degree.setOffsetX(offsetX);
			// The degree's bottom sits 2.75 font heights above this node's leftExtent line.
			// computeExtent made leftExtent at least the degree extent plus that amount, so this
			// offset is not negative.
			degree.setOffsetY(leftExtent-degree.getExtent()-xBarWidth);
			base.setOffsetX(offsetX+degree.getChildSpan()+xBarWidth*0.6f);
			base.setOffsetY(leftExtent-base.getLeftExtent());
		}
	}

	public MathRadical getRadical()
	{
		return radical;
	}

	public void setRadical(MathRadical radical)
	{
		this.radical = radical;
	}

	@Override
	public void buildChildren()
	{
		if (radical.getBase() != null && radical.getBase().getRow() != null)
		{
			addChild(new ElementView(radical.getBase().getRow(), renderContext,
					colorScheme, level, mathStyle));
		}
		if (!degreeHidden)
		{
			// The degree is built one level deeper with the Rad style. The layout methods read
			// child 0 as the base and child 1 as the degree, so both rows must be present for that
			// order to hold.
			if (radical.getDegree() != null && radical.getDegree().getRow() != null)
			{
				addChild(new ElementView(radical.getDegree().getRow(), renderContext,
						colorScheme, level + 1, FormulaType.Rad));
			}
		}
	}

}
