/*
 * Formula node that pins value into low..high: below low gives low, above high gives high, and
 * anything else gives value. For example, low 0, high 100 and value 150 give 100.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class ClampExpression extends AbstractExpression {

	private Expression low;
	private Expression value;
	private Expression high;

	public ClampExpression(Expression low, Expression value, Expression high) {
		this.low = low;
		this.value = value;
		this.high = high;
	}

	/**
	 * Low is tested before high, so when low exceeds high, values under low give low and every
	 * other value gives high.
	 */
	@Override
	public double evaluate(Map<String, Double> values) {
		return value.evaluate(values) < low.evaluate(values) ?
			low.evaluate(values) : (value.evaluate(values) > high.evaluate(values) ? high.evaluate(values) : value.evaluate(values));
	}

	@Override
	public String toString() {
		return "pin(" + low + "," + value + "," + high + ")";
	}
}
