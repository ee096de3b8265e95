/*
 * Two ways to position math elements: centered, or matched alignment.
 */
package com.lanrobex.office.powerpoint.math.layout;

public enum MatchMode {
	// 居中。
	centered,
	// 对齐方式。
	match
}
