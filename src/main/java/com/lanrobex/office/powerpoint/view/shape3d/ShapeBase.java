/*
 * Abstract base for shapes that passes the layout context to GlObject.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.view.chart.LayoutContext;

public abstract class ShapeBase extends GlObject {
	public ShapeBase(LayoutContext layout) {
		super(layout);
	}
}
