/*
 * Builds a preset shape once, in the constructor, and returns that same instance on every getShape
 * call.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.property.MappedStringValue;

public class PresetShapeProvider implements ShapeProvider {

	private Shape shape;

	/**
	 * A null value leaves shape null. Attributes reach the factory only when they are present.
	 */
	public PresetShapeProvider(MappedStringValue value) {
		if (value != null) {
			if (value.getAttributes() == null) {
				shape = ShapeFactory.createShape(value.getName());
			} else {
				shape = ShapeFactory.createShape(value.getName(), value.getAttributes());
			}
		}
	}

	@Override
	public Shape getShape() {
		return shape;
	}

}
