/*
 * Three horizontal placements, declared with center first so that center has ordinal zero.
 */
package com.lanrobex.office.powerpoint.math.layout;

/**
 * 公式的水平对齐方式。
 * */
public enum HorizontalAlign {
	center, left, right;
}
