/*
 * Lets a value report whether it is a null placeholder instance.
 */
package com.lanrobex.office.powerpoint.property;

public interface Nullable {

	public boolean isNull();
}
