/*
 * Evaluates factor times the tangent of an angle in 60000ths of a degree; for example, an angle of
 * 2700000 (45 degrees) returns about the factor itself.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class Tan extends AbstractExpression {
	private Expression factor;
	private Expression angle;

	public Tan(Expression factor, Expression angle) {
		this.factor = factor;
		this.angle = angle;
	}

	@Override
	public double evaluate(Map<String, Double> vvTable) {
		return factor.evaluate(vvTable)
				* Math.tan(Math.toRadians(angle.evaluate(vvTable) / 60000d));
	}

	@Override
	public String toString() {
		return factor + "*tan(" + angle + ")";
	}
}
