/*
 * Enumerates the fraction display styles that math layout can select.
 */
package com.lanrobex.office.powerpoint.math.layout;

public enum FractionType {
	bar,lin,noBar,
	skw,
}
