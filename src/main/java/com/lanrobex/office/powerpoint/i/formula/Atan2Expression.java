/*
 * Formula node giving the angle of the point (x, y) from atan2, converted to 60000ths of a degree.
 * For example, x = 0 and y = 1 give 90 degrees, which is 5400000.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class Atan2Expression extends AbstractExpression {

	private Expression xOperand;
	private Expression yOperand;

	public Atan2Expression(Expression xOperand, Expression yOperand) {
		this.xOperand = xOperand;
		this.yOperand = yOperand;
	}

	/**
	 * Math.atan2 takes y before x, so yOperand is passed first even though the constructor takes x
	 * first.
	 */
	@Override
	public double evaluate(Map<String, Double> values) {
		// angle in 60000ths of a degree
		return 60000 * Math.toDegrees(Math.atan2(yOperand.evaluate(values), xOperand.evaluate(values)));
	}

	@Override
	public String toString() {
		return "actan(" + xOperand + "/" + yOperand + ")";
	}
}
