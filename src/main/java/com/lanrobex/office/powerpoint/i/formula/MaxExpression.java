/*
 * Formula node returning the larger of two operands via Math.max, so a NaN operand makes the
 * result NaN.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class MaxExpression extends AbstractExpression {

	private Expression first;
	private Expression second;

	public MaxExpression(Expression first, Expression second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		return Math.max(first.evaluate(values), second.evaluate(values));
	}

	@Override
	public String toString() {
		return "max(" + first + "," + second + ")";
	}
}
