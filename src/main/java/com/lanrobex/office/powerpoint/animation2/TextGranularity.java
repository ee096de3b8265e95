/*
 * Three constants; ChildSettings keeps one in its granularity field.
 */
package com.lanrobex.office.powerpoint.animation2;

public enum TextGranularity {
	Element,
	Letter,
	Word
}
