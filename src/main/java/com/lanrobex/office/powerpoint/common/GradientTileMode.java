/*
 * Lists how a gradient fills the area beyond its own range.
 */
package com.lanrobex.office.powerpoint.common;

public enum GradientTileMode {
	Clamp,
	Mirror,
	Repeat
}
