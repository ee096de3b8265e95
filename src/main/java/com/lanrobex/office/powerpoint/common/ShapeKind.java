/*
 * Distinguishes a general shape from circles and rectangles.
 */
package com.lanrobex.office.powerpoint.common;

public enum ShapeKind {
	Shape,
	
	Circle,
	
	Rectangle
}
