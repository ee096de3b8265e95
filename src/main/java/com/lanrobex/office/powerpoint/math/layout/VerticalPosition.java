/*
 * Three vertical positions, declared as bot, then center, then top.
 */
package com.lanrobex.office.powerpoint.math.layout;

/**
 * 公式的垂直位置。
 * */
public enum VerticalPosition {
	bot, center, top;
}
