/*
 * Enumerates formula element kinds that the math layout code distinguishes.
 */
package com.lanrobex.office.powerpoint.math.layout;

public enum FormulaType {
	Sup, Sub, Arg, Lim, Rad,
	Bigger, SBigger,
	// 标准的元素公式。
	Normal
}
