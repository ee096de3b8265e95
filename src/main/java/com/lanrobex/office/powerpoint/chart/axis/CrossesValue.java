/*
 * Chooses an axis crossing value by mode: zero, the maximum of the series data, or its minimum.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.ValueMapper;

public class CrossesValue implements ValueMapper{

	
	private CrossesMode mode;
	
	public CrossesValue(CrossesMode mode){
		this.mode = mode;
	}
	
	
	@Override
	public double evaluate(SeriesCollection data) {
		// A null mode throws NullPointerException at the switch; the final throw gives the method
		// a path past the switch, which the compiler requires.
		switch (mode) {
		case AxisCrossesAtZero:
			return 0.0;
		case Maximum:
			return data.getMax();
		case Minimum:
			return data.getMin();
		}
		throw new RuntimeException("Unreachable state");
	}

	public enum CrossesMode {
		AxisCrossesAtZero, Maximum, Minimum
	};
}
