/*
 * Integer codes for vertical alignment: start, center and end.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class VerticalAlignment {
	public static final int ALIGN_START = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_END = 2;
}
