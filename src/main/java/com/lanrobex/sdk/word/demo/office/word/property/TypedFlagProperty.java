/*
 * Property value carrying no data: isEqualTo treats every instance of this class as equal.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class TypedFlagProperty extends PropertyValue {
	/**
	 * Serialization version.
	 */
	private static final long	serialVersionUID	= 5251193742271247079L;

	@Override
	public boolean isEqualTo(PropertyValue other) {
		return (other instanceof TypedFlagProperty);
	}
}
