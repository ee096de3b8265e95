/*
 * Abstract serializable value wrapper whose toString delegates to getValue, so getValue must not
 * return null.
 */
package com.lanrobex.office.powerpoint.data.value;

import java.io.Serializable;

abstract public class ValueHolder<T> implements Serializable {
	private static final long serialVersionUID = -6754879021811841280L;

	abstract public T getValue();

	abstract public void refresh();

	@Override
	public String toString() {
		return getValue().toString();
	}
}
