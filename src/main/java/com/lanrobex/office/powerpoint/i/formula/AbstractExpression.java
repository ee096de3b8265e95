/*
 * Base for formula nodes: it makes each subclass supply evaluate and toString, and it holds the w
 * and h keys that PresetGuideExpression reads.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public abstract class AbstractExpression implements Expression {
	@Override
	public abstract double evaluate(Map<String, Double> values);

	@Override
	public abstract String toString();

	protected static final String widthKey = "w";
	protected static final String heightKey = "h";
}
