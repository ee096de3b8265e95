package com.lanrobex.office.powerpoint.property;

/**
 * Stands for the absence of a value. Do not use it as an actual property.
 */
public class NullValue implements Property {

	private static final long serialVersionUID = 5251193742271247079L;

	@Override
	public boolean matches(Property otherValue) {
		return otherValue instanceof NullValue;
	}

	@Override
	public String toString() {
		return "Null()";
	}

}
