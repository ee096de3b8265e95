/*
 * Gives typed read access over an abstract key lookup. findProperty supplies the raw Property, and
 * getProperty turns the shared NULL_VALUE marker into null so the getters fall back to their
 * defaults.
 */
package com.lanrobex.office.powerpoint.property;

public abstract class PropertyContainer {
	/**
	 * The stored value must match the getter's type; a different Property class makes the cast
	 * throw ClassCastException.
	 */
	public final boolean getBool(int key, boolean defaultValue) {
		final Property p = getProperty(key);
		return p != null ? ((BooleanValue) p).getValue() : defaultValue;
	}

	public final int getInt(int key, int defaultValue) {
		final Property p = getProperty(key);
		return p != null ? ((IntValue2) p).getValue() : defaultValue;
	}

	public final double getDouble(int key, double defaultValue) {
		final Property p = getProperty(key);
		return p != null ? ((FixedValue) p).getScaledValue() : defaultValue;
	}

	public final Property getProperty(int key) {
		final Property p = findProperty(key);
		return p == Property.NULL_VALUE ? null : p;
	}

	public abstract Property findProperty(int key);

	public Property getPropertyOrDefault(int key) {
		return getProperty(key);
	}
}
