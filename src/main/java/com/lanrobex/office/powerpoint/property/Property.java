package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

public interface Property extends Serializable {

	/**
	 * Shared value used where a property has no value.
	 */
	public static final Property NULL_VALUE = new NullValue();

	/**
	 * @param otherValue
	 *            value to compare against
	 * @return true if both values count as the same, false otherwise
	 */
	public boolean matches(Property otherValue);

}
