/*
 * Stacks rows vertically as an equation array. Each segment that has a row becomes an ElementView,
 * the node is as wide as the widest row and as tall as all rows together, and the rows are
 * left-aligned one below another. Drawing is inherited.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.math2.EqArrayProperties;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class MatrixView extends ShapeNode {

	private EqArrayProperties element;
	
	public MatrixView(EqArrayProperties element, RenderContext renderContext,
			ColorScheme colorScheme, int level, FormulaType formulaType) {
		super(renderContext, colorScheme, level, formulaType);
		this.element = element;
		buildChildren();
		reset();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		super.draw(x, y, canvas);
	}

	@Override
	public void computeExtent() {
		
		int childCount = children.size();
		
		for(int i = 0; i!=childCount; i++){
			
			ShapeNode child = getChild(i);
			
			child.reset();

			// Width is the widest row and height is the sum of the row heights; each child is
			// reset before its measures are read.
			if(childSpan < child.getChildSpan())
				childSpan = child.getChildSpan();
			
			extent += child.getExtent();
		}

		if(element.getAttributes() != null && element.getAttributes().getCategory() != null){
			applyTextStyle(element.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}
		
		// The baseline is placed near the vertical centre, shifted by 0.85 of the font size; this
		// is relative to the node, so the result does not depend on where the node currently sits.
		rightExtent = extent/2 - (0.85f * textProps.getFontSize()) ;
		// An extent of 60 with font size 10 gives a rightExtent of 30 - 8.5 = 21.5 and a
		// leftExtent of 38.5.
		leftExtent = extent - rightExtent;
		
	}

	@Override
	public void positionChildren() {
		
		int childCount = children.size();
		
		// Rows stack downward from this node's own offsets, all at offsetX. With offsetY 5 and
		// rows 20 and 30 high, the rows start at 5 and 25.
		float totalTop = this.offsetY;
		
		for(int i = 0; i!=childCount; i++){
			ShapeNode child = getChild(i);
			
			child.setOffsetX(this.offsetX);
			child.setOffsetY(totalTop);
			
			totalTop += child.getExtent();
			
		}
		
		
	}
	
	public EqArrayProperties getElement() {
		return element;
	}
	
	public void setElement(EqArrayProperties element) {
		this.element = element;
	}

	@Override
	public void buildChildren() {
		
		for(Segment s : element.getChildren()){
			
			if(s.getRow() == null)
				continue;
			
			addChild(new ElementView(s.getRow(), renderContext, colorScheme, level, mathStyle));
			
		}
	}

}
