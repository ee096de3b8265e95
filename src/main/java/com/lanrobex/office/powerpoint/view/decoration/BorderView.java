/*
 * Draws a box around one child row, and each of the box's four edges can be hidden. buildChildren
 * wraps the segment's row in a single ElementView. computeExtent grows the child's size by one
 * unit on every side, and positionChildren shifts the child one unit right and one unit down from
 * this node. draw paints the child and then the edges. Each pass first reapplies the text style
 * from the attribute category, because every padding amount comes from the unit read from
 * textProps after that call.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanrobex.office.powerpoint.math2.BorderBoxProperties;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class BorderView extends ShapeNode {

	
	private BorderBoxProperties element;
	
	public BorderView(BorderBoxProperties element, RenderContext renderContext,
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

		
		// This takes the single child that buildChildren adds; buildChildren adds none when the
		// segment or its row is null.
		ShapeNode child = getChild(0);
		child.draw(child.offsetX + x, child.offsetY + y, canvas);
		
		BooleanValue hideTop = element.getHideTop();
		BooleanValue hideBottom = element.getHideBottom();
		BooleanValue hideLeft = element.getHideLeft();
		BooleanValue hideRight = element.getHideRight();
		
		float unit = textProps.getUnit();
		
		paint.setStrokeCap(Paint.Cap.SQUARE);
		
		// An edge is drawn only when its flag exists and is false, so a missing flag leaves the
		// edge off. With x = 0, unit = 4 and a child span of 50, the top edge runs from (2, 4) to
		// (50, 4).
		if(hideTop != null && !hideTop.getValue())
			canvas.drawLine(x + (unit)/2, y + unit, x + getChildSpan(), y + unit, paint);
		
		// The bottom edge sits half a unit above the node's lower bound, and the left and right
		// edges run from the top edge down to it.
		if(hideBottom != null && !hideBottom.getValue())
			canvas.drawLine(x + (unit)/2, getExtent() + y - (unit)/2, 
							x + getChildSpan(), getExtent() + y - (unit)/2, paint);
		
		
		if(hideLeft != null && !hideLeft.getValue())
			canvas.drawLine(x + (unit)/2, y + unit, x + (unit)/2, getExtent() + y - (unit)/2, paint);
		
		if(hideRight != null && !hideRight.getValue())
			canvas.drawLine(x + getChildSpan(), y + unit, x + getChildSpan(), getExtent() + y - (unit)/2, paint);
		
	
	}

	@Override
	public void computeExtent() {
		
		if(element.getAttributes() != null && element.getAttributes().getCategory() != null){
			applyTextStyle(element.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}
		
		ShapeNode child = getChild(0);
		child.reset();
		// A child span of 40 with unit 4 gives 48, which is one unit of padding on each side; the
		// height grows the same way.
		childSpan = child.getChildSpan() + textProps.getUnit() + textProps.getUnit();
		extent = child.getExtent() + textProps.getUnit() + textProps.getUnit();
		
		// Only one unit is added below the baseline, so the other unit falls above it and
		// leftExtent plus rightExtent still equals extent.
		rightExtent = child.getRightExtent() + textProps.getUnit();
		leftExtent = extent - rightExtent;
		
	}

	@Override
	public void positionChildren() {
		if(element.getAttributes() != null && element.getAttributes().getCategory() != null)
			applyTextStyle(element.getAttributes().getCategory(), colorScheme, level, mathStyle);
		
		ShapeNode child = getChild(0);
		child.setOffsetX(offsetX + textProps.getUnit());
		child.setOffsetY(offsetY + textProps.getUnit());
	}
	
	public BorderBoxProperties getElement() {
		return element;
	}

	public void setElement(BorderBoxProperties element) {
		this.element = element;
	}

	@Override
	public void buildChildren() {
		if(element.getSegment() == null || element.getSegment().getRow() == null)
			return;
		addChild( new ElementView(element.getSegment().getRow(), renderContext, colorScheme, level, mathStyle));
	}
}
