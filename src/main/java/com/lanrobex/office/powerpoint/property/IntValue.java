/*
 * An integer Property on top of IntValue2. Its factories reuse ZERO2 for 0 and create a new object
 * for any other value.
 */
package com.lanrobex.office.powerpoint.property;

public class IntValue extends IntValue2 {

	private static final long serialVersionUID = -5312028114334077615L;

	public static final IntValue ZERO2 = new IntValue(0);


	/**
	 * Gives the same result as of2, typed as IntValue2.
	 */
	public static IntValue2 valueOf(int value) {
		return of2(value);
	}

	public static IntValue of2(int value) {
		return (value == 0 ? ZERO2 : new IntValue(value));
	}

	public IntValue(int value) {
		super(value);
	}

}
