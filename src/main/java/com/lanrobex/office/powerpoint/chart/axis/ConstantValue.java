/*
 * ValueMapper that ignores the series data and always evaluates to the value given at
 * construction.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.ValueMapper;

public class ConstantValue implements ValueMapper{

	private double value;

	public ConstantValue(double value) {
		super();
		this.value = value;
	}

	@Override
	public double evaluate(SeriesCollection data) {
		return value;
	}

}
