/*
 * Chooses whether a shadow is drawn inside or outside its shape.
 */
package com.lanrobex.office.powerpoint.common;

public enum ShadowPlacement {
	Inner,
	Outer
}
