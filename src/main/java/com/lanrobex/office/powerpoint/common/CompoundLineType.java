/*
 * Lists the single line and the compound patterns of thick and thin strokes.
 */
package com.lanrobex.office.powerpoint.common;

public enum CompoundLineType {
	SINGLE_LINE,
	DOUBLE_LINES,
	THICK_THIN_LINES,
	THIN_THICK_LINES,
	THIN_THICK_THIN_LINES
}
