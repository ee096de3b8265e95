/*
 * String property with a shared EMPTY instance for the empty string and matching by exact
 * characters.
 */
package com.lanrobex.office.powerpoint.property;

/**
 * Wrapper for a string.
 */
public class StringValue implements Property {

	private static final long serialVersionUID = -7534490139176086035L;
	public static final StringValue EMPTY = new StringValue("");
	private String value;

	public StringValue(String value) {
		this.value = value;
	}

	public static StringValue of(String value) {
		// Only "" maps to EMPTY; null does not equal "", so of(null) gives a new instance holding
		// null.
		return "".equals(value) ? EMPTY : new StringValue(value);

	}

	@Override
	public boolean matches(Property otherValue) {
		// compareTo returning 0 means identical characters, so matching is case-sensitive; a held
		// null value throws NullPointerException here.
		return otherValue instanceof StringValue && value.compareTo(((StringValue) otherValue).value) == 0;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "String(" + value + ")";
	}

}
