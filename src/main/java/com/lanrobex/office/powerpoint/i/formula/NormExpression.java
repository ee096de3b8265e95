/*
 * Formula node returning the Euclidean length of three operands, sqrt(x*x + y*y + z*z), with each
 * operand evaluated once into a local. For example, 1, 2 and 2 give 3.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class NormExpression extends AbstractExpression {

	private Expression first;
	private Expression second;
	private Expression third;

	public NormExpression(Expression first, Expression second, Expression third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		double x = first.evaluate(values);
		double y = second.evaluate(values);
		double z = third.evaluate(values);
		return Math.sqrt(x * x + y * y + z * z);
	}

	@Override
	public String toString() {
		return first + "^2+" + second + "^2+" + third + "^2";
	}
}
