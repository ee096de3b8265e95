/*
 * Serializable source of a property resolved against a FontScheme, with an optional Color2 format.
 * The value built by of ignores the scheme, always returns the wrapped value and reports a null
 * format.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;

import java.io.Serializable;

public abstract class ConstantSource<T extends Property> implements Serializable {

	private static final long serialVersionUID = 1L;

	public static <T extends Property> ConstantSource<T> of(final T value) {
		return new ConstantSource<T>() {
			private static final long serialVersionUID = 1L;

			@Override
			public T resolve(FontScheme scheme) {
				return value;
			}

			@Override
			public Color2 getFormat() {
				return null;
			}
		};
	}

	public abstract T resolve(FontScheme scheme);

	public abstract Color2 getFormat();
}
