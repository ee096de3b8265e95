/*
 * Turns one row into a node whose children come from addChildrenFrom on that row. Measuring,
 * positioning and drawing are inherited from ShapeNode unchanged.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.animation.ItemRow;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class ElementView extends ShapeNode {

	
	private ItemRow element;
	
	public ElementView(ItemRow element, RenderContext renderContext,
			ColorScheme colorScheme, int level, FormulaType formulaType) {
		super(renderContext, colorScheme, level, formulaType);
		// The row must be stored before buildChildren reads it, and children must exist before
		// reset runs.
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
		addChildrenFrom(element, renderContext, colorScheme, level, mathStyle);
	}
	
	public ItemRow getElement() {
		return element;
	}
	
	public void setElement(ItemRow element) {
		this.element = element;
	}
}
