/*
 * Lets an existing GuideShape act as a ShapeProvider by returning it unchanged as the shape.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.i.formula.GuideShape;

public class ShapeAdapter implements ShapeProvider {

	private GuideShape source;

	public ShapeAdapter(GuideShape source) {
		// A null source throws a NullPointerException here, so getShape never returns null.
		this.source = Preconditions.checkNotNull(source);
	}

	public GuideShape getSource() {
		return source;
	}

	@Override
	public Shape getShape() {
		return getSource();
	}

}
