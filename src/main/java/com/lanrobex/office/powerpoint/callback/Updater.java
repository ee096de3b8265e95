package com.lanrobex.office.powerpoint.callback;

import com.lanrobex.office.powerpoint.property.PropertySet;

/**
 * Receives a holder together with a property set of the same type.
 */
public interface Updater<T extends PropertySet> {
	/**
	 * Called with a holder and a property set of the holder's own type parameter.
	 */
	public void update(Holder<T> holder, T value);
}
