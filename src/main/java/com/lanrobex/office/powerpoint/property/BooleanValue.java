/*
 * An immutable true/false Property. valueOf always hands back one of the two shared constants.
 * matches compares the wrapped flag, not object identity.
 */
package com.lanrobex.office.powerpoint.property;

public class BooleanValue implements Property {

	private static final long serialVersionUID = -6374888759609958314L;
	public static final BooleanValue FALSE = new BooleanValue(false);
	public static final BooleanValue TRUE = new BooleanValue(true);
	
	private boolean value;
	
	private BooleanValue(boolean b) {
		value = b;
	}
	
	public static BooleanValue valueOf(boolean b) {
		return b ? TRUE : FALSE;
	}

	@Override
	public boolean matches(Property property) {
		// Matches only another BooleanValue holding the same flag.
		return (property instanceof BooleanValue && value == ((BooleanValue) property).value);
	}

	public boolean getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		return value ? "TRUE" : "FALSE";
	}
}
