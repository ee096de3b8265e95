/*
 * Formula node that evaluates whenPositive when condition is above zero and whenNotPositive
 * otherwise, computing only the chosen branch. Zero, negatives and NaN all take whenNotPositive,
 * since NaN > 0 is false.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class ConditionalExpression extends AbstractExpression {

	private Expression condition;
	private Expression whenPositive;
	private Expression whenNotPositive;

	public ConditionalExpression(Expression condition, Expression whenPositive, Expression whenNotPositive) {
		this.condition = condition;
		this.whenPositive = whenPositive;
		this.whenNotPositive = whenNotPositive;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		return condition.evaluate(values) > 0 ? whenPositive.evaluate(values) : whenNotPositive.evaluate(values);
	}

	@Override
	public String toString() {
		return condition + ">0?" + whenPositive + ":" + whenNotPositive;
	}
}
