/*
 * Wraps the sub and sup rows of a sub/superscript model as children, at the same level and style
 * as this node, and leaves painting to ShapeNode's draw. The subscript is added before the
 * superscript, so when both exist the subscript is child 0; if one is missing, the other becomes
 * child 0.
 */
package com.lanrobex.office.powerpoint.view.decoration;

import android.graphics.Canvas;
import com.lanrobex.office.powerpoint.math2.SubSupProperties;
import com.lanrobex.office.powerpoint.math.layout.FormulaType;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class GroupDecoration extends ShapeNode {
	
	private SubSupProperties model;

	public GroupDecoration(SubSupProperties model, RenderContext renderContext, ColorScheme colorScheme, int level, FormulaType mathStyle) {
		super(renderContext, colorScheme, level, mathStyle);
		this.model = model;
		buildChildren();
		reset();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		// Painting is passed straight to the ShapeNode implementation, with no extra marks of its
		// own.
		super.draw(x, y, canvas);
	}

	public SubSupProperties getModel() {
		return model;
	}

	public void setModel(SubSupProperties model) {
		this.model = model;
	}

	@Override
	public void buildChildren() {
		// Each part is added only when it and its row are non-null, so this node may end up with
		// zero, one or two children.
		if (model.getSub() != null && model.getSub().getRow() != null) {
			ElementView e = new ElementView(model.getSub().getRow(), renderContext, colorScheme, level, mathStyle);
			addChild(e);
		}
		if (model.getSup() != null && model.getSup().getRow() != null) {
			ElementView e = new ElementView(model.getSup().getRow(), renderContext, colorScheme, level, mathStyle);
			addChild(e);
		}
	}

}
