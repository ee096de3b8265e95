/*
 * Lists the nine positions of a three-by-three alignment grid.
 */
package com.lanrobex.office.powerpoint.common;

public enum AlignmentGrid {
	TopLeft,
	
	Top,

	TopRight,

	Left,

	Center,

	Right,

	BottomLeft,

	Bottom,

	BottomRight
}
