/*
 * Lists the three ways a chart can draw blank data points.
 */
package com.lanrobex.office.powerpoint.common;

public enum DisplayBlanks {
	Span,
	Gap,
	Zero
}
