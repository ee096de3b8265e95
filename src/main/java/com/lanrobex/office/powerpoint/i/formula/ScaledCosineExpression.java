/*
 * Formula node computing factor times the cosine of an angle. For example, factor 100 and angle
 * 3600000 (60 degrees) give 50.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class ScaledCosineExpression extends AbstractExpression {

	private Expression factor;
	private Expression angle;

	public ScaledCosineExpression(Expression factor, Expression angle) {
		this.factor = factor;
		this.angle = angle;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		// angle is given in 60000ths of a degree
		return factor.evaluate(values) * Math.cos(Math.toRadians(angle.evaluate(values) / 60000));
	}

	@Override
	public String toString() {
		return factor + "*cos(" + angle + ")";
	}
}
