/*
 * Wraps a double as a Property. of reuses ZERO for near-zero inputs, and matches compares values
 * exactly.
 */
package com.lanrobex.office.powerpoint.property;

public class DoubleValue implements Property {
	
	private static final long serialVersionUID = -7695244995016343296L;
	public static final DoubleValue ZERO = new DoubleValue(0);
	
	public DoubleValue(double value) {
		setValue(value);
	}

	// Values within 1e-5 of zero share the ZERO instance.
	public static DoubleValue of(double value) {
		return (-1e-05 <= value && value <= 1e-05 ? ZERO : new DoubleValue(value));
	}

	/**
	 * Uses == on the doubles. of(1e-6) and of(0) match because both are ZERO, but new
	 * DoubleValue(1e-6) does not match ZERO, and NaN never matches itself.
	 */
	@Override
	public boolean matches(Property property) {
		return (property instanceof DoubleValue && getValue() == ((DoubleValue) property).getValue());
	}

	private double value;

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return "D(" + value + ")";
	}

}
