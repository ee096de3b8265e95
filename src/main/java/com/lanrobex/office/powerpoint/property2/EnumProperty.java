/*
 * Enum property whose fallback must be given to create. The only constructor passes it straight
 * through, so getDefaultValue, which throws IllegalStateException, is not reached during
 * construction.
 */
package com.lanrobex.office.powerpoint.property2;

public class EnumProperty<T extends Enum<T>> extends AbstractProperty<T> {
	private static final long serialVersionUID = 1L;

	@Override
	protected T defaultValue() {
		return getDefaultValue();
	}
	
	public static <T extends Enum<T>> EnumProperty<T> create( T value, T fallback ) {
		return new EnumProperty<T>( value, fallback );
	}

	private EnumProperty( T value, T fallback ) {
		super(value, fallback);
	}

	protected T getDefaultValue() {
		throw new IllegalStateException();
	}

}
