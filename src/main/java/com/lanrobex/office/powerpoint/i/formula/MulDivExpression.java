/*
 * Formula node computing multiplicand * multiplier / divisor, multiplying before dividing. For
 * example, 200, 3 and 4 give 150. A zero divisor yields infinity or NaN, not an exception.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class MulDivExpression extends AbstractExpression {

	private Expression multiplicand;
	private Expression multiplier;
	private Expression divisor;

	public MulDivExpression(Expression multiplicand, Expression multiplier, Expression divisor) {
		this.multiplicand = multiplicand;
		this.multiplier = multiplier;
		this.divisor = divisor;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		return (multiplicand.evaluate(values) * multiplier.evaluate(values)) / divisor.evaluate(values);
	}

	@Override
	public String toString() {
		return multiplicand + "*" + multiplier + "/" + divisor;
	}
}
