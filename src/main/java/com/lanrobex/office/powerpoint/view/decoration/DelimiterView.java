/*
 * Lays out one or more rows side by side between optional opening and closing delimiters, with
 * optional separators between the rows, and draws the delimiters as strokes scaled to the node's
 * height. buildChildren makes one ElementView for each segment that has a row. computeExtent sums
 * the widths and aligns all children on a shared baseline, and positionChildren places them left
 * to right. draw repeats that walk to put separators in the gaps, then draws each delimiter into a
 * box as tall as the node. The width reserves two units at each end for the delimiters and one
 * unit for each gap.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.animation.ItemRow;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.math2.DelimiterProperties;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class DelimiterView extends ShapeNode {

	private DelimiterProperties element;
	
	public DelimiterView(DelimiterProperties element, RenderContext renderContext,
			ColorScheme colorScheme, int level, FormulaType formulaType) {
		super(renderContext, colorScheme, level, formulaType);
		this.element = element;
		buildChildren();
		reset();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		
		if(element.getAttributes() != null && element.getAttributes().getCategory() != null){
			applyTextStyle(element.getAttributes().getCategory(), colorScheme, level, mathStyle);
			applyLineStyle(element.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}
		
		float unit = textProps.getUnit();
		
		// The opening delimiter is drawn only when both the attributes and the begin character
		// exist. Its box is 7/4 unit wide, starting half a unit in, and runs from a quarter unit
		// down to y + extent; with unit 4 it spans x + 2 to x + 9.
		if(element.getAttributes() != null && element.getBegChr() != null){
			float beginx1 = x + (unit)/2;
			float beginy1 = y + (unit)/4;
			float beginx2 = beginx1 + 7*unit/4;
			float endy1 = extent + beginy1 - (unit)/4;
			String escapedChar = escapeUnicode(element.getBegChr().getValue());
			
			
			drawDelimiter(beginx1, beginy1, beginx2, endy1, escapedChar, Side.Left, canvas);
		}
		
		int childCount = getChildCount();
		
		float totalLeft = 0;
		
		// totalLeft follows the same arithmetic as positionChildren: after child i it sits one
		// unit past that child's right edge, so totalLeft - unit/2 is the middle of the next gap.
		// With unit 4 and a first child 10 wide, totalLeft is 22, the child ends at 18 and the
		// separator sits at 20.
		for(int i = 0; i!=childCount; i++){
			
			ShapeNode child = getChild(i);
			
			if(i==0)
				totalLeft += 2*unit + unit + child.getChildSpan();
			else totalLeft += unit + child.getChildSpan();
			
			child.draw(child.offsetX + x, child.offsetY + y, canvas);
			
			// Separators go between children only
			if(i != childCount - 1 && element.getAttributes() != null && element.getSepChr() != null){
				
				String separator = element.getSepChr().getValue();
				
				// A vertical-bar separator is stroked as a line the full height of the node. Any
				// other separator string is drawn as text about 7/4 unit below the vertical
				// middle, using the text paint rather than the line paint.
				if(escapeUnicode(element.getSepChr().getValue()).equals("\\u007c"))
					canvas.drawLine(x + totalLeft - (unit)/2, y + (unit)/4, x + totalLeft - (unit)/2, y + extent, paint);
				else canvas.drawText(separator, (totalLeft - (unit)/2) + x, y + extent/2 + 7*textProps.getUnit()/4, textProps.getPaint());
				
			}

		}
		
		if(element.getAttributes() != null && element.getEndChr() != null){
			// This box mirrors the opening one: it starts 2.25 units before the right edge and
			// ends half a unit short of childSpan, so with unit 4 it covers childSpan - 9 to
			// childSpan - 2.
			float beginx1 = x + childSpan - (2*unit) - ((unit)/4);
			float beginy1 = y + (unit)/4;
			float beginx2 = beginx1 + 7 * unit / 4;
			float endy1 = extent + beginy1 - (unit)/4;
			String escapedChar = escapeUnicode(element.getEndChr().getValue());
			
			drawDelimiter(beginx1, beginy1, beginx2, endy1, escapedChar, Side.Right, canvas);
		}
		
	}

	@Override
	public void computeExtent() {
		
		if(element.getAttributes() != null && element.getAttributes().getCategory() != null){
			applyTextStyle(element.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}
		
		float unit = textProps.getUnit();
	
		int childCount = getChildCount();
		
		// The loop adds with += and keeps running maxima, so childSpan, leftExtent and rightExtent
		// must hold zero when it starts. Each child is reset first so that its measures are
		// current.
		for(int i = 0; i!=childCount;i++){
			
			ShapeNode child = getChild(i);
			child.reset();
			
			// The largest part above the baseline and the largest part below it are taken
			// separately, so rows of different heights share one baseline; extent is the sum of
			// the two, not the height of the tallest child.
			if(leftExtent < child.getLeftExtent())
				leftExtent = child.getLeftExtent();
			
			if(rightExtent < child.getRightExtent())
				rightExtent = child.getRightExtent();
			
			childSpan += child.getChildSpan();

		}
		
		// This adds two units at each end for the delimiters and one unit for each gap. Children
		// 10 and 20 wide with unit 4 give 30 + 8 + 4 + 8 = 50. With no children, childCount - 1 is
		// -1 and the total is 3 units.
		childSpan += (unit * 2) + (childCount - 1) * unit + (unit * 2);

		extent = leftExtent + rightExtent;
		
	}

	@Override
	public void positionChildren() {
		
		if(element.getAttributes() != null && element.getAttributes().getCategory() != null){
			applyTextStyle(element.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}
		
		float unit = textProps.getUnit();
		
		int childCount = getChildCount();
		
		float totalLeft = 0;
		
		for(int i = 0; i!=childCount;i++){
			
			ShapeNode child = getChild(i);
			
			// The first child starts two units in, after the opening delimiter, and each later
			// child starts one unit after the previous one. With unit 4 and widths 10 and 20, the
			// offsets are 8 and 22.
			if(i == 0){
				child.setOffsetX(offsetX + (2*unit));
				totalLeft += (2*unit) + child.getChildSpan() + unit;
			}
			else {
				child.setOffsetX(offsetX + totalLeft);
				totalLeft += child.getChildSpan() + unit;
			}
			
			// Each child is shifted down by the difference between the shared leftExtent and its
			// own, so every child's baseline lands at leftExtent. The X offset includes this
			// node's offsetX, but this Y value does not.
			child.setOffsetY(leftExtent - child.getLeftExtent());
		}
	}
	
	public DelimiterProperties getElement() {
		return element;
	}
	
	public void setElement(DelimiterProperties element) {
		this.element = element;
	}

	private enum Side {
		Left,
		Right
	}
	
	@Override
	public void buildChildren() {
		
		// Segments without a row are skipped, so there can be fewer children than segments, and
		// separators fall only between the children that were built.
		if(!element.getChildren().isEmpty()){
			
			int i = 0;
			int childCount = element.getChildren().size();
			
			for(i = 0; i != childCount; i++){
				
				Segment s = element.getChildren().get(i);
				ItemRow row = s.getRow();
				if(row == null)
					continue;
				
				addChild(new ElementView(row, renderContext, colorScheme, level, mathStyle));
				
			}
		}	
	}
	
	/**
	 * Draws one delimiter into the box from (beginx1, beginy1) to (beginx2, endy1), choosing the
	 * shape by exact match on the escaped character; a string that matches no branch draws
	 * nothing. side is read only by the double-bar shape. Arcs use Android angles: 0 degrees
	 * points right and sweeps run clockwise on screen.
	 */
	private void drawDelimiter(float beginx1, float beginy1, float beginx2, float endy1, 
			String delimiter, DelimiterView.Side side, Canvas canvas){
		
		if("\\u0028".equals(delimiter)){							//LEFT (
			// The arc's oval is twice the box width and the full box height, and the sweep is
			// centred on 180 degrees. angleH is atan(h / 2w) in degrees, so a box 7 wide and 28
			// high gives about 63.4, which means the arc starts near 116.6 and sweeps about 126.9
			// degrees.
			double m = 
					Math.atan((endy1 - beginy1) / (2.0 * (beginx2 - beginx1)));
			float angleH = (float) (m * 180 / Math.PI);
			RectF bounds = new RectF(beginx1, beginy1, 
					beginx1+(beginx2-beginx1)*2,
					beginy1+(endy1-beginy1));

			paint.setStrokeCap(Paint.Cap.ROUND);
			canvas.drawArc(bounds, 180-angleH, 2 * angleH, false, paint);
			
		}
		else if("\\u0029".equals(delimiter)){						//RIGHT )
			// This is the same arc mirrored: the oval reaches one box width left of beginx1 and
			// the sweep is centred on 0 degrees.
			RectF bounds = new RectF(
					beginx1-(beginx2-beginx1),
					beginy1, 
					beginx2, 
					beginy1+(endy1-beginy1));
			double m = 
					Math.atan((endy1 - beginy1) / (2.0 * (beginx2 - beginx1)));
			float angleH = (float) (m * 180 / Math.PI);
			
			paint.setStrokeCap(Paint.Cap.ROUND);
			canvas.drawArc(bounds, 360-angleH, 2 * angleH, false, paint);
		}
		else if("\\u005b".equals(delimiter)){						//LEFT [
			
			// The shape is a vertical stroke at mid-box with end strokes one third of the box
			// width long pointing right; the closing form points them left.
			float mwidth = (beginx2 - beginx1);
			PointF tl = new PointF(beginx1 + mwidth/2 , beginy1);
			PointF ul = new PointF(tl.x + mwidth/3, tl.y);
			PointF bl = new PointF(beginx1 + mwidth/2 , endy1);
			PointF br = new PointF(bl.x + mwidth/3, bl.y);
			
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(ul.x, ul.y, tl.x, tl.y, paint);
			canvas.drawLine(tl.x, tl.y, bl.x, bl.y, paint);
			canvas.drawLine(bl.x, bl.y, br.x, br.y, paint);

		}
		else if("\\u005d".equals(delimiter)){						//RIGHT ]

			float mwidth = (beginx2 - beginx1);
			PointF tr = new PointF(beginx1 + mwidth/2 , beginy1);
			PointF ur = new PointF(tr.x - mwidth/3, tr.y);
			PointF br = new PointF(beginx1 + mwidth/2 , endy1);
			PointF bl = new PointF(br.x - mwidth/3, br.y);

			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(ur.x, ur.y, tr.x, tr.y, paint);
			canvas.drawLine(tr.x, tr.y, br.x, br.y, paint);
			canvas.drawLine(br.x, br.y, bl.x, bl.y, paint);
		}
		else if("\\u007b".equals(delimiter)){						//LEFT {

			float unit = textProps.getUnit();

			// Both ends are pulled in by 0.2 unit. This branch sets no stroke cap, so it uses
			// whatever cap the paint last had.
			beginy1 = beginy1 + unit * ((float)2/10);
			endy1 = endy1 - unit * ((float)2/10);

			float width = (beginx2 - beginx1);
			float mheight = (endy1 - beginy1);
			// The brace is built from four quarter arcs, each with an oval as tall as the box is
			// wide, joined by two vertical runs at mid-box. The two middle arcs meet at the
			// vertical centre, with the point half a width left of the runs.
			RectF alpha1 = new RectF(beginx1 + width/2, beginy1, beginx1 + width/2 + width, beginy1 + width);

			canvas.drawArc(alpha1, 180, 90, false, paint);

			PointF tl = new PointF(beginx1 + width/2, beginy1 + width/2);
			PointF bl = new PointF(beginx1 + width/2, beginy1 + mheight/2 - width/2);
			canvas.drawLine(tl.x, tl.y, bl.x, bl.y, paint);

			RectF alpha2 = new RectF(beginx1 - width/2, beginy1 + mheight/2 - width, beginx1 + width/2, beginy1 + mheight/2);
			canvas.drawArc(alpha2, 0, 90, false, paint);

			RectF beta2 = new RectF(beginx1 - width/2, beginy1 + mheight/2, beginx1 + width/2, beginy1 + mheight/2 + width);
			canvas.drawArc(beta2, 270, 90, false, paint);

			PointF br = new PointF(beginx1 + width/2, (beginy1 + mheight/2) + width/2);

			PointF tr = new PointF(beginx1 + width/2, (endy1 - width/2));
			canvas.drawLine(br.x, br.y, tr.x, tr.y, paint);

			RectF beta1 = new RectF(beginx1 + width/2, endy1 - width, beginx1 + width + width/2, endy1);
			canvas.drawArc(beta1, 90, 90, false, paint);



		}
		else if("\\u007d".equals(delimiter)){						//RIGHT }

			float unit = textProps.getUnit();

			beginy1 = beginy1 + unit * ((float)2/10);
			endy1 = endy1 - unit * ((float)2/10);

			float width = (beginx2 - beginx1);
			float mheight = (endy1 - beginy1);
			// This mirrors the opening brace with the ovals on the other side of the runs, so the
			// middle point falls at beginx1 + width.
			RectF alpha1 = new RectF(beginx1 - width/2, beginy1, beginx1 + width/2, beginy1 + width);

			canvas.drawArc(alpha1, 270, 90, false, paint);

			PointF bl = new PointF(beginx1 + width/2, beginy1 + width/2);
			PointF tl = new PointF(beginx1 + width/2, beginy1 + mheight/2 - width/2);
			canvas.drawLine(bl.x, bl.y, tl.x, tl.y, paint);

			RectF alpha2 = new RectF(beginx1 + width/2, beginy1 + mheight/2 - width, beginx1 + width + width/2, beginy1 + mheight/2);
			canvas.drawArc(alpha2, 90, 90, false, paint);

			RectF beta2 = new RectF(beginx1 + width/2, beginy1 + mheight/2, beginx1 + width + width/2, beginy1 + mheight/2 + width);
			canvas.drawArc(beta2, 180, 90, false, paint);

			PointF tr = new PointF(beginx1 + width/2, (beginy1 + mheight/2) + width/2);

			PointF br = new PointF(beginx1 + width/2, (endy1 - width/2));
			canvas.drawLine(tr.x, tr.y, br.x, br.y, paint);

			
			RectF beta1 = new RectF(beginx1 - width/2, endy1 - width, beginx1 + width/2, endy1);
			canvas.drawArc(beta1, 0, 90, false, paint);
		}
		else if("\\u27e8".equals(delimiter)){						//LEFT <
			
			float mwidth = (beginx2 - beginx1);
			// The apex sits a quarter width in from the left, and the arms end a quarter width in
			// from the right; the closing form swaps the sides.
			PointF tl = new PointF(beginx2 - mwidth/4 , beginy1);
			PointF l = new PointF(beginx1 + mwidth/4, beginy1 + (endy1 - beginy1)/2);
			PointF bl = new PointF(beginx2 - mwidth/4 , endy1);
			
			canvas.drawLine(tl.x, tl.y, l.x, l.y, paint);
			canvas.drawLine(l.x, l.y, bl.x, bl.y, paint);
		
		}
		else if("\\u27e9".equals(delimiter)){						//RIGHT >

			float mwidth = (beginx2 - beginx1);
			PointF tr = new PointF(beginx1 + mwidth/4 , beginy1);
			PointF r = new PointF(beginx2 - mwidth/4, beginy1 + (endy1 - beginy1)/2);
			PointF br = new PointF(beginx1 + mwidth/4 , endy1);
			
			canvas.drawLine(tr.x, tr.y, r.x, r.y, paint);
			canvas.drawLine(r.x, r.y, br.x, br.y, paint);
			
		}
		else if("\\u230a".equals(delimiter)){						//LEFT |_

			// The floor and ceiling shapes reuse the bracket geometry but stroke only the bottom
			// end or only the top end.
			float mwidth = (beginx2 - beginx1);
			PointF tl = new PointF(beginx1 + mwidth/2 , beginy1);
			PointF bl = new PointF(beginx1 + mwidth/2 , endy1);
			PointF br = new PointF(bl.x + mwidth/3, bl.y);

			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(tl.x, tl.y, bl.x, bl.y, paint);
			canvas.drawLine(bl.x, bl.y, br.x, br.y, paint);

		}
		else if("\\u230b".equals(delimiter)){						//RIGHT _|

			float mwidth = (beginx2 - beginx1);
			PointF tr = new PointF(beginx1 + mwidth/2 , beginy1);
			PointF br = new PointF(beginx1 + mwidth/2 , endy1);
			PointF bl = new PointF(br.x - mwidth/3, br.y);
			
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(tr.x, tr.y, br.x, br.y, paint);
			canvas.drawLine(br.x, br.y, bl.x, bl.y, paint);
	
		}
		else if("\\u2308".equals(delimiter)){						//LEFT |^

			float mwidth = (beginx2 - beginx1);
			PointF tl = new PointF(beginx1 + mwidth/2 , beginy1);
			PointF ul = new PointF(tl.x + mwidth/3, tl.y);
			PointF bl = new PointF(beginx1 + mwidth/2 , endy1);
			
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(ul.x, ul.y, tl.x, tl.y, paint);
			canvas.drawLine(tl.x, tl.y, bl.x, bl.y, paint);
		
		}
		else if("\\u2309".equals(delimiter)){						//RIGHT ^|

			float mwidth = (beginx2 - beginx1);
			PointF tr = new PointF(beginx1 + mwidth/2 , beginy1);
			PointF ur = new PointF(tr.x - mwidth/3, tr.y);
			PointF br = new PointF(beginx1 + mwidth/2 , endy1);
			
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(ur.x, ur.y, tr.x, tr.y, paint);
			canvas.drawLine(tr.x, tr.y, br.x, br.y, paint);
					
		}
		else if("\\u007c".equals(delimiter) ){						//SEP |
			
			PointF line_one = new PointF(beginx1 + (beginx2 - beginx1)/2, beginy1);
			PointF line_two = new PointF(beginx1 + (beginx2 - beginx1)/2, endy1);

			canvas.drawLine(line_one.x, line_one.y, line_two.x, line_two.y, paint);
		}
		else if("\\u2016".equals(delimiter)){						//DOUBLE ||
			float width = beginx2 - beginx1;
			
			// Within each box, the opening bars sit at the left edge and one third in, and the
			// closing bars sit at the right edge and one third in.
			if(Side.Left == side){
				PointF tl = new PointF(beginx1, beginy1);
				PointF bl = new PointF(beginx1,  endy1);
				PointF tl1 = new PointF(tl.x + 1 * width /3, beginy1);
				PointF bl2 = new PointF(bl.x + 1 * width /3, endy1);
				
				
				canvas.drawLine(tl.x, tl.y, bl.x, bl.y, paint);
				canvas.drawLine(tl1.x, tl1.y, bl2.x, bl2.y, paint);
			}
			else if(Side.Right == side){
				PointF tr = new PointF(beginx2, beginy1);
				PointF br = new PointF(beginx2, endy1);
				PointF tr2 = new PointF(tr.x - 1 * width/3, beginy1);
				PointF br2 = new PointF(br.x - 1 *  width/3, endy1);
		
				canvas.drawLine(tr.x, tr.y, br.x, br.y, paint);
				canvas.drawLine(tr2.x, tr2.y, br2.x, br2.y, paint);
			}
			
		}
		else if("\\u27e6".equals(delimiter)){						//LEFT  [[
			// The outline runs from a quarter width in to the box's right edge, with a second
			// vertical 3/8 width further in; the closing form mirrors this from three quarters in.
			float width = beginx2 - beginx1;
			
			PointF light_t = new PointF(beginx1 + width/4, beginy1);
			PointF light_tend = new PointF(light_t.x + 3*width/4, beginy1);
			PointF light_b = new PointF(beginx1 + width/4, endy1);
			PointF light_bend = new PointF(light_b.x + 3*width/4, endy1);
			
			PointF dark_t = new PointF(light_t.x + 3*width/8, beginy1);
			PointF dark_b = new PointF(light_b.x + 3*width/8, endy1);
			
			
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(light_tend.x, light_tend.y, light_t.x, light_t.y, paint);
			canvas.drawLine(light_t.x, light_t.y, light_b.x, light_b.y, paint);
			canvas.drawLine(light_b.x, light_b.y, light_bend.x, light_bend.y, paint);
			
			canvas.drawLine(dark_t.x, dark_t.y, dark_b.x, dark_b.y, paint);
					
		}
		else if("\\u27e7".equals(delimiter)){						//RIGHT  ]]
			float width = beginx2 - beginx1;
			
			PointF light_t = new PointF(beginx1 + 3*width/4, beginy1);
			PointF light_tend = new PointF(light_t.x - 3*width/4, beginy1);
			PointF light_b = new PointF(beginx1 + 3*width/4, endy1);
			PointF light_bend = new PointF(light_b.x - 3*width/4, endy1);
			
			PointF dark_t = new PointF(light_t.x - 3*width/8, beginy1);
			PointF dark_b = new PointF(light_b.x - 3*width/8, endy1);
			
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(light_tend.x, light_tend.y, light_t.x, light_t.y, paint);
			canvas.drawLine(light_t.x, light_t.y, light_b.x, light_b.y, paint);
			canvas.drawLine(light_b.x, light_b.y, light_bend.x, light_bend.y, paint);
			
			canvas.drawLine(dark_t.x, dark_t.y, dark_b.x, dark_b.y, paint);
		}
	}
	
}
