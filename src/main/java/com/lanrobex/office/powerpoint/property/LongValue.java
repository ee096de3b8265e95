/*
 * Long property with a shared ZERO instance and matching by numeric value.
 */
package com.lanrobex.office.powerpoint.property;

/**
 * Wrapper for a 64-bit integer.
 */
public class LongValue implements Property {

	private static final long serialVersionUID = 1296675675981097084L;
	public static final LongValue ZERO = new LongValue(0);
	private long value;

	public LongValue(long value) {
		this.value = value;
	}

	public static LongValue of(long value) {
		// Only 0 maps to the shared ZERO; any other value gets a new instance.
		return value == 0 ? ZERO : new LongValue(value);
	}

	@Override
	public boolean matches(Property otherValue) {
		// Matching compares the numbers, so LongValue.of(5) matches new LongValue(5) but never an
		// object of another class.
		return otherValue instanceof LongValue && value == ((LongValue) otherValue).value;
	}

	/**
	 * @return the value
	 */
	public final long getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "Long(" + value + ")";
	}

}
