/*
 * Wraps a Property2 object so it can be stored and compared as a Property value.
 */
package com.lanrobex.office.powerpoint.property;

public class PropertyValue<T extends Property2> implements Property {

	private static final long serialVersionUID = 4042258787873969457L;

	public static <T extends Property2> PropertyValue<T> of(T value) {
		return new PropertyValue<T>(value);
	}

	protected T value;

	public PropertyValue(T value) {
		this.value = value;
	}
	
	public T getValue() {
		return value;
	}

	/**
	 * Delegates to equals on the other side's wrapped object; if that wrapped value is null, a
	 * NullPointerException is thrown.
	 */
	@Override
	public boolean matches(Property property) {
		return (property instanceof PropertyValue ? ((PropertyValue<?>) property).value
				.equals(value) : false);
	}
	
	@Override
	public String toString() {
		return "[" + value.toString() + "]";
	}
}
