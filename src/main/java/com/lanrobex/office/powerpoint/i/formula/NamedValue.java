/*
 * Looks up a named value in the variable table during evaluation; an absent or null entry makes
 * Preconditions throw NullPointerException with the message "No such value : name".
 */
package com.lanrobex.office.powerpoint.i.formula;

import com.google.common.base.Preconditions;

import java.util.Map;

public class NamedValue extends AbstractExpression {
	private String name;

	public NamedValue(String name) {
		this.name = name;
	}

	@Override
	public double evaluate(Map<String, Double> vvTable) {
		return Preconditions.checkNotNull(vvTable.get(name),
				"No such value : %s", name).doubleValue();
	}

	@Override
	public String toString() {
		return String.valueOf(name);
	}
}
