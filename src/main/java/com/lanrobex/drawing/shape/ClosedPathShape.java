/*
 * Makes PathShape close every polygon and fill instead of stroke.
 */
package com.lanrobex.drawing.shape;

public abstract class ClosedPathShape extends PathShape {
	protected ClosedPathShape(int type) {
		super(type);
	}

	@Override
	protected boolean isClosed() {
		return true;
	}
}
