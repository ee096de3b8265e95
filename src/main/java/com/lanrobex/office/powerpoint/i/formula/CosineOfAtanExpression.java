/*
 * Formula node computing factor times the cosine of the angle of point (x, y), which is factor * x
 * / sqrt(x*x + y*y). For example, factor 10, x 3 and y 4 give 6; at the origin, atan2 gives 0, so
 * the result is factor.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class CosineOfAtanExpression extends AbstractExpression {
	private Expression factor;
	private Expression xOperand;
	private Expression yOperand;

	public CosineOfAtanExpression(Expression factor, Expression xOperand, Expression yOperand) {
		this.factor = factor;
		this.xOperand = xOperand;
		this.yOperand = yOperand;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		return factor.evaluate(values) * Math.cos(Math.atan2(yOperand.evaluate(values), xOperand.evaluate(values)));
	}

	@Override
	public String toString() {
		return factor + "*cos(actan(" + xOperand + "/" + yOperand + "))";
	}
}
