package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;
import com.lanrobex.office.powerpoint.math2.AccentProperties;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

/**
 * Draws a single child segment with the model's accent character centred above it, in a band one
 * font size tall.
 */
public class AccentView extends ShapeNode {

	private AccentProperties model;

	public AccentView(AccentProperties model, RenderContext renderContext, ColorScheme colorScheme, int level, FormulaType mathStyle) {
		super(renderContext, colorScheme, level, mathStyle);
		this.model = model;
		buildChildren();
		reset();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		ShapeNode g = getChild(0);
		g.draw(g.offsetX + x, g.offsetY + y, canvas);

		// The accent is drawn only when attributes exist; getAccentChar then gives the default
		// U+0302 for an absent character.
		if (model.getAttributes() != null) {
			if (model.getAttributes().getCategory() != null) {
				applyTextStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
			}
			String accent = model.getAccentChar().getValue();
			float w = textProps.measureText(accent);
			canvas.drawText(accent, x + (childSpan - w) / 2, y + textProps.getFontSize(),
					textProps.getPaint());
		}
	}

	@Override
	public void computeExtent() {
		if (model.getAttributes() != null && model.getAttributes().getCategory() != null) {
			applyTextStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}
		ShapeNode g = getChild(0);
		g.reset();

		// One font size is reserved above the child for the accent.
		childSpan = g.getChildSpan();
		extent = textProps.getFontSize() + g.getExtent();
		rightExtent = g.getRightExtent();
		leftExtent = extent - rightExtent;
	}

	@Override
	public void positionChildren() {
		if (model.getAttributes() != null && model.getAttributes().getCategory() != null) {
			applyTextStyle(model.getAttributes().getCategory(), colorScheme, level, mathStyle);
		}
		ShapeNode g = getChild(0);
		g.setOffsetX(offsetX);
		g.setOffsetY(offsetY + textProps.getFontSize());
	}

	public AccentProperties getModel() {
		return model;
	}

	@Override
	public void buildChildren() {
		if (model.getSegment() != null && model.getSegment().getRow() != null) {
			addChild(new ElementView(model.getSegment().getRow(), renderContext, colorScheme, level, mathStyle));
		}
	}
}
