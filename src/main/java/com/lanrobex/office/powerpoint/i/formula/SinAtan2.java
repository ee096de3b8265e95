/*
 * Evaluates factor times sin(atan2(y, x)); Math.atan2 takes the y operand first. For example,
 * factor 10, x 0 and y 5 give atan2 = π/2, so the result is 10.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class SinAtan2 extends AbstractExpression {

	private Expression factor;
	private Expression xOperand;
	private Expression yOperand;

	public SinAtan2(Expression factor, Expression xOperand, Expression yOperand) {
		this.factor = factor;
		this.xOperand = xOperand;
		this.yOperand = yOperand;
	}

	@Override
	public double evaluate(Map<String, Double> vvTable) {
		return factor.evaluate(vvTable)
				* Math.sin(Math.atan2(yOperand.evaluate(vvTable), xOperand.evaluate(vvTable)));
	}
	

	@Override
	public String toString() {
		return factor + "*sin(actan(" + xOperand + "/" + yOperand + "))";
	}
}
