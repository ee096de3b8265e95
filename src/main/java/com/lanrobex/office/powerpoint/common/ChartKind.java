/*
 * Distinguishes the two chart kinds listed here: pie and bar.
 */
package com.lanrobex.office.powerpoint.common;

public enum ChartKind {
	Pie,

	Bar
}
