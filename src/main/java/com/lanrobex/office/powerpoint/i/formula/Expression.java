/*
 * Contract for a formula node that computes a double from a map of named values.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public interface Expression {
	public double evaluate(Map<String, Double> values);
}
