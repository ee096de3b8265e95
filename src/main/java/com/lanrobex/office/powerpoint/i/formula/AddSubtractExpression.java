/*
 * Formula node computing first + second - subtrahend, with each operand evaluated against the same
 * map from left to right. For example, 5, 3 and 2 give 6. Its text form has no parentheses.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class AddSubtractExpression extends AbstractExpression {

	private Expression first;
	private Expression second;
	private Expression subtrahend;

	public AddSubtractExpression(Expression first, Expression second, Expression subtrahend) {
		this.first = first;
		this.second = second;
		this.subtrahend = subtrahend;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		return first.evaluate(values) + second.evaluate(values) - subtrahend.evaluate(values);
	}

	@Override
	public String toString() {
		return first + "+" + second + "-" +
			subtrahend;
	}
}
