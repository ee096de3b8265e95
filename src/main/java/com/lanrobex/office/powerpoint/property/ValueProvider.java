/*
 * Abstract source of a Property computed from a PPTContext; of builds a provider that ignores the
 * context and returns the captured value on every call.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.PPTContext;

import java.io.Serializable;

public abstract class ValueProvider<T extends Property> implements Serializable {
	private static final long serialVersionUID = -3159565757023938322L;

	public static <T extends Property> ValueProvider<T> of(final T value) {
		return new ValueProvider<T>() {
			private static final long serialVersionUID = 1L;
			@Override
			public T resolve(PPTContext context) {
				return value;
			}	 		
		};
	}
	
	public abstract T resolve(PPTContext context);
}
