/*
 * ValueSource that returns, on every getValue call, the fixed scale factor passed to its
 * constructor.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.ValueSource;

public class ConstantScale implements ValueSource {
	
	private double scale;

	public ConstantScale(double scale) {
		super();
		this.scale = scale;
	}

	@Override
	public double getValue() {
		return scale;
	}

}
