/*
 * Lists which grid lines to show: none, horizontal, vertical or both.
 */
package com.lanrobex.office.powerpoint.common;

public enum GridDirection {
	None,
	Horizontal,
	Vertical,
	HorizontalVertical
}
