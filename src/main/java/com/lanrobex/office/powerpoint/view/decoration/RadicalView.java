/*
 * Holds the body of an operator segment as a single ElementView child, and relies on the inherited
 * behaviour for layout and drawing.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math2.OperatorProperties;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class RadicalView extends ShapeNode {

	
	private OperatorProperties element;
	
	public RadicalView(OperatorProperties element, RenderContext renderContext,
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
	
	public OperatorProperties getElement() {
		return element;
	}
	
	public void setElement(OperatorProperties element) {
		this.element = element;
	}

	@Override
	public void buildChildren() {
		
		// When the segment or its row is null, no child is added.
		if(element.getSegment() == null || element.getSegment().getRow() == null)
			return;
		
		// When the segment has a rule, the child is built at level 1 with FormulaType.Arg instead
		// of this node's own level and style.
		if(element.getSegment().getRule() != null)
			addChild(new ElementView(element.getSegment().getRow(), renderContext,
					colorScheme, 1, FormulaType.Arg));
		else
			addChild(new ElementView(element.getSegment().getRow(), renderContext,
					colorScheme, level, mathStyle));
	}
	
}
