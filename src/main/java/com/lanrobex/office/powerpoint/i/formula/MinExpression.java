/*
 * Formula node returning the smaller of two operands via Math.min, so a NaN operand makes the
 * result NaN.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class MinExpression extends AbstractExpression {

	private Expression first;
	private Expression second;

	public MinExpression(Expression first, Expression second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		return Math.min(first.evaluate(values), second.evaluate(values));
	}

	@Override
	public String toString() {
		return "min(" + first + "," + second + ")";
	}
}
