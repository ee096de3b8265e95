/*
 * Evaluates factor times the sine of an angle in 60000ths of a degree; for example, an angle of
 * 5400000 (90 degrees) yields the factor itself.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class Sin extends AbstractExpression {
	private Expression factor;
	private Expression angle;

	public Sin(Expression factor, Expression angle) {
		this.factor = factor;
		this.angle = angle;
	}

	@Override
	public double evaluate(Map<String, Double> vvTable) {
		return factor.evaluate(vvTable)
				* Math.sin(Math.toRadians(angle.evaluate(vvTable) / 60000d));
	}

	@Override
	public String toString() {
		return factor + "*sin(" + angle + ")";
	}
}
