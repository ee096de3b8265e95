package com.lanrobex.office.powerpoint.property;

/**
 * Never equals anything, not even itself.
 */
public class UnknownValue implements Property {

	private static final long serialVersionUID = 5581542230322355804L;

	@Override
	public boolean matches(Property otherValue) {
		// This value will never match anything.
		return false;
	}
}
