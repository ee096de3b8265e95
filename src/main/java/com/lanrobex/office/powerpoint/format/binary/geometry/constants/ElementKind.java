/*
 * Seventeen int constants, each named after its value and declared out of numeric order. The
 * values run from 2 to 26 with gaps: 3, 4, 7, 8, 12, 14, 24 and 25 have no constant. As interface
 * fields they are implicitly public, static and final, so the explicit modifiers change nothing.
 */
package com.lanrobex.office.powerpoint.format.binary.geometry.constants;

public interface ElementKind {

	public static final int VALUE_9 = 9;
	public static final int VALUE_2 = 2;
	public static final int VALUE_18 = 18;
	public static final int VALUE_22 = 22;
	public static final int VALUE_5 = 5;

	public static final int VALUE_20 = 20;
	public static final int VALUE_6 = 6;
	public static final int VALUE_10 = 10;
	public static final int VALUE_23 = 23;

	public static final int VALUE_11 = 11;
	public static final int VALUE_13 = 13;
	public static final int VALUE_26 = 26;
	public static final int VALUE_15 = 15;
	public static final int VALUE_17 = 17;
	public static final int VALUE_16 = 16;
	public static final int VALUE_19 = 19;
	public static final int VALUE_21 = 21;
}
