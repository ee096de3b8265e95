/*
 * Wraps a ValueProvider, so the actual value is computed on each resolve call from the given
 * PPTContext; two wrappers match only when they hold the same provider object.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.PPTContext;

public class ProvidedValue<T extends Property> implements Property {
	private static final long serialVersionUID = 2542034758962672889L;

	public static<T extends Property> ProvidedValue<T> of(ValueProvider<T> provider) {
		return new ProvidedValue<T>(provider);
	}
	private ValueProvider<T> provider;

	public ProvidedValue(ValueProvider<T> provider) {
		super();
		this.provider = provider;
	}
	
	public T resolve(PPTContext context) {
		return provider.resolve(context);
	}

	@Override
	public boolean matches(Property other) {
		return ProvidedValue.class.isInstance(other) && ((ProvidedValue<?>)other).provider == provider;		
	}

}
