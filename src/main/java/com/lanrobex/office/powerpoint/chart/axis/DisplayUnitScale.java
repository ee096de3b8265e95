/*
 * Maps a chart display unit to its power-of-ten factor, from 100.0 for Hundreds up to 1e12 for
 * Trillions.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.ValueSource;

public class DisplayUnitScale implements ValueSource {

	private DisplayUnit unit;
	
	public DisplayUnitScale(DisplayUnit unit){
		this.unit = unit;
	}
	
	@Override
	public double getValue() {
		// default shares the Thousands branch, which gives the switch a return on every path; a
		// null unit throws NullPointerException here.
		switch (unit) {
		default:
		case Thousands:
			return 1000.0;
		case Hundreds:
			return 100.0;
		case TenThousands:
			return 10000.0;
		case HundredThousands:
			return 100000.0;
		case Millions:
			return 1000000.0;
		case TenMillions:
			return 10000000.0;
		case HundredMillions:
			return 100000000.0;
		case Billions:
			return 1000000000.0;
		case Trillions:
			// Trillions returns 1e12.
			return 1000000000000.0;
		}
	}

	
	/**
	 * Listed from smallest to largest factor; for example, Millions gives 1000000.0 and Billions
	 * gives 1000000000.0.
	 */
	public enum DisplayUnit {
		Hundreds, 
		// The default.
		Thousands, 
		TenThousands,
		HundredThousands,
		Millions,
		TenMillions,
		HundredMillions,
		Billions,
		Trillions
	};
}
