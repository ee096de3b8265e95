package com.lanrobex.office.powerpoint.geometry;

/**
 * Producer for single shape
 */
public interface ShapeProvider {
	/**
	 * May return null, as PresetShapeProvider does for a null value.
	 */
	Shape getShape();
}
