/*
 * Formula node holding a fixed double and ignoring the values map; String.valueOf prints 0 as 0.0.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class ConstantExpression extends AbstractExpression {

	private double value;

	public ConstantExpression(double value) {
		this.value = value;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
