/*
 * Formula node computing (first + second) / divisor in double arithmetic, so a zero divisor yields
 * infinity or NaN rather than an exception. For example, 3, 5 and 4 give 2.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class DivideSumExpression extends AbstractExpression {

	private Expression first;
	private Expression second;
	private Expression divisor;

	public DivideSumExpression(Expression first, Expression second, Expression divisor) {
		this.first = first;
		this.second = second;
		this.divisor = divisor;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		return (first.evaluate(values) + second.evaluate(values)) / divisor.evaluate(values);
	}

	@Override
	public String toString() {
		return "(" + first + "+" + second + ")/" + divisor;
	}
}
