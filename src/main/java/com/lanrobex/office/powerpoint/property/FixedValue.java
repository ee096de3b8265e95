/*
 * Property holding an int in thousandths of a percent, with shared ZERO and FULL (100000)
 * instances.
 */
package com.lanrobex.office.powerpoint.property;

/**
 * A fixed value is a value in one-1000th of a percent.
 */
public class FixedValue implements Property {

	private static final long serialVersionUID = 5868205677123282215L;

	public static final FixedValue ZERO = new FixedValue(0);

	public static final FixedValue FULL = new FixedValue(100000);

	private int value;

	public FixedValue(int value) {
		this.value = value;
	}

	public static FixedValue of(int value) {
		// Zero returns the shared ZERO; any other value gets a new instance.
		return value == 0 ? ZERO : new FixedValue(value);
	}

	public int getValue() {
		return value;
	}

	public double getScaledValue() {
		// Dividing by 1000 turns 50000 into 50.0 and FULL into 100.0.
		return (double) value / 1e3;
	}

	@Override
	public boolean matches(Property otherValue) {
		// Returns false for every argument, even a FixedValue of equal value.
		return false;
	}

}
