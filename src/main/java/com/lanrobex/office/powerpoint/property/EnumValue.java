/*
 * Wraps an enum constant as a Property that compares by constant.
 */
package com.lanrobex.office.powerpoint.property;

public class EnumValue<E extends Enum<E>> implements Property {

	private static final long serial = -4547748102341670800L;
	protected E value;

	public static <T extends Enum<T>> EnumValue<T> of(T value) {
		return new EnumValue<T>(value);
	}

	public EnumValue(E value) {
		this.value = value;
	}

	/**
	 * compareTo returns zero only for the same constant. A constant from another enum makes
	 * Enum.compareTo throw ClassCastException, and a null value on either side throws
	 * NullPointerException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean matches(Property property) {
		return (property instanceof EnumValue && this.value.compareTo(((EnumValue<E>) property).value) == 0);
	}

	@Override
	public String toString() {
		return value.toString();
	}
	
	public E getValue() {
		return this.value;
	}
}
