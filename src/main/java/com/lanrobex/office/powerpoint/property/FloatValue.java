/*
 * Float property value compared exactly, with near-zero inputs to of collapsing to one shared
 * ZERO.
 */
package com.lanrobex.office.powerpoint.property;

public class FloatValue implements Property {
	private static final long serialVersionUID = -8220922912713399601L;

	public static final FloatValue ZERO = new FloatValue(0.0f);

	// Values close to zero share the ZERO instance
	public static FloatValue of(float value) {
		// Example: of(0.000005f) returns ZERO, while of(0.0001f) returns a new instance.
		return -0.00001f <= value && value <= 0.00001f ? ZERO : new FloatValue(
				value);
	}

	public FloatValue(float value) {
		setValue(value);
	}

	/**
	 * Exact == comparison: new FloatValue(0.000005f) does not match ZERO, though of(0.000005f)
	 * would.
	 */
	@Override
	public boolean matches(Property other) {
		return other instanceof FloatValue
				&& getValue() == ((FloatValue) other).getValue();
	}

	private float value;

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "Float(" + value + ")";
	}

}
