/*
 * Holds three int constants whose names repeat their values: 0, 1, 2.
 */
package com.lanrobex.office.powerpoint.common;

public final class LayoutConstants {
	public static final int VALUE_0 = 0;
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
}
