/*
 * Turns one string into another; MathAlphanumericMapper implements it.
 */
package com.lanrobex.office.powerpoint.text2;

public interface TextConverter {
	String convert(String text);
}
