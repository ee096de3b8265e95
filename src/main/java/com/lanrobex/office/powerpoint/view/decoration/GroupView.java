/*
 * Turns each row of an ElementGroup into an ElementView child, in item order. Measuring,
 * positioning and drawing are left to the behaviour inherited from ShapeNode.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.animation.ElementGroup;
import com.lanrobex.office.powerpoint.animation.ItemRow;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class GroupView extends ShapeNode {

	
	private ElementGroup element;
	
	public GroupView(ElementGroup element, RenderContext renderContext,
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
	public void buildChildren() {
		
		
		// Rows are taken directly, with no null check like the segment-based views perform, so
		// each item yields exactly one child.
		for(ItemRow row : element.getItems())
			addChild(new ElementView(row, renderContext, colorScheme, level, mathStyle));
		
	}
	
	public ElementGroup getElement() {
		return element;
	}
	
	public void setElement(ElementGroup element) {
		this.element = element;
	}


}
