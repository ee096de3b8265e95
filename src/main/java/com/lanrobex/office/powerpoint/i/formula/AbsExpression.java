/*
 * Formula node that returns the absolute value of its one operand, evaluated against the same
 * values map, and prints as abs(operand).
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class AbsExpression extends AbstractExpression {

	private Expression operand;

	public AbsExpression(Expression operand) {
		this.operand = operand;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		return Math.abs(operand.evaluate(values));
	}

	@Override
	public String toString() {
		return "abs(" + operand + ")";
	}
}
