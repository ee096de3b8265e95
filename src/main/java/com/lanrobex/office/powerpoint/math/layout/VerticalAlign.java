/*
 * Only two values, bot and top; unlike VerticalPosition, there is no center.
 */
package com.lanrobex.office.powerpoint.math.layout;

/**
 * 公式的垂直对齐方式。
 * */
public enum VerticalAlign {
	bot,top;
}
