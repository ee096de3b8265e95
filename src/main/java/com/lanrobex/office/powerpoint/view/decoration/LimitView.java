package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;
import com.lanrobex.office.powerpoint.math2.LimitProperties;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

/**
 * Lays out the segment of a limit one level deeper in Lim style; drawing is left to the base
 * class.
 */
public class LimitView extends ShapeNode {

	private LimitProperties element;

	public LimitView(LimitProperties element, RenderContext renderContext,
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

	public LimitProperties getElement() {
		return element;
	}

	@Override
	public void buildChildren() {
		if (element.getSegment() == null || element.getSegment().getRow() == null)
			return;
		addChild(new ElementView(element.getSegment().getRow(), renderContext,
				colorScheme, level + 1, FormulaType.Lim));
	}
}
