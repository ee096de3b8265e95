/*
 * Lists the five directions a reflection can be placed toward.
 */
package com.lanrobex.office.powerpoint.common;

public enum ReflectionDirection {
	Bottom,
	TopRight,
	Left,
	Right,
	Top
}
