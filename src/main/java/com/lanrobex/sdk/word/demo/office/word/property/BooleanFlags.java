/*
 * Integer constants giving false as 0 and true as 1.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class BooleanFlags {

	/**
	 * Boolean false.
	 */
	public static final int	FLAG_FALSE	= 0;

	/**
	 * Boolean true.
	 */
	public static final int	FLAG_TRUE	= 1;
}
