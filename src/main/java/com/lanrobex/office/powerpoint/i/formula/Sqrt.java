/*
 * Evaluates the square root of its operand through Math.sqrt, so a negative operand yields NaN
 * rather than an exception.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class Sqrt extends AbstractExpression {
	private Expression operand;

	public Sqrt(Expression operand) {
		this.operand = operand;
	}

	@Override
	public double evaluate(Map<String, Double> vvTable) {
		return Math.sqrt(operand.evaluate(vvTable));
	}

	@Override
	public String toString() {
		return "sqrt(" + operand + ")";
	}
}
