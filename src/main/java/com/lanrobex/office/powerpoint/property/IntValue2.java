/*
 * Immutable int property value compared by value; of(0) reuses the shared ZERO while other inputs
 * get new instances.
 */
package com.lanrobex.office.powerpoint.property;

public class IntValue2 implements Property {
	private static final long serialVersionUID = 1296675675981097084L;

	public static final IntValue2 ZERO = new IntValue2(0);

	public static IntValue2 of(final int value) {
		return value == 0 ? ZERO : new IntValue2(value);
	}

	public IntValue2(final int value) {
		this.value = value;
	}

	@Override
	public boolean matches(Property other) {
		// Compares the stored ints, so new IntValue2(5) matches of(5) although they are different
		// objects.
		return other instanceof IntValue2 && value == ((IntValue2) other).value;
	}

	private int value;

	public final int getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "I(" + value + ")";
	}
}
