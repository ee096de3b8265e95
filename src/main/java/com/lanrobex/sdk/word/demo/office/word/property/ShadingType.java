/*
 * Integer codes for shading kinds: clear, solid and pattern.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class ShadingType {
	public static final int SHADING_CLEAR = 0;
	public static final int SHADING_SOLID = 1;
	public static final int SHADING_PATTERN = 2;
}
