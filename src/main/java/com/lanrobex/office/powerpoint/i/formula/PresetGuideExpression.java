/*
 * Formula node that turns one GuideConstant into a number from the w and h entries of the values
 * map. The result is a fixed angle, zero for the left and top edges, w or h itself, a fraction of
 * w or h, or the shorter or longer side. Both entries are unboxed before the switch, so a map
 * missing w or h throws NullPointerException even for the angle guides.
 */
package com.lanrobex.office.powerpoint.i.formula;

import java.util.Map;

public class PresetGuideExpression extends AbstractExpression {

	private GuideConstant guide;

	public PresetGuideExpression(GuideConstant guide) {
		this.guide = guide;
	}

	@Override
	public double evaluate(Map<String, Double> values) {
		Double w = values.get(widthKey);
		Double h = values.get(heightKey);
		double width = w;
		// value starts as h, so cases that break without assigning, _b and _h, return h, and the
		// _hd cases divide it.
		double value = h;

		switch (guide) {
			// Read as 60000ths of a degree, like the angles of Atan2Expression, 16200000 is 270
			// degrees.
			case _3cd4:
				value = 16200000;
				break;
			case _3cd8:
				value = 8100000;
				break;
			case _5cd8:
				value = 13500000;
				break;
			case _7cd8:
				value = 18900000;
				break;
			case _b:
				break;
			case _cd2:
				value = 10800000;
				break;
			case _cd4:
				value = 5400000;
				break;
			case _cd8:
				value = 2700000;
				break;
			case _h:
				break;
			case _hc:
				value = width / 2;
				break;
			case _hd2:
				value /= 2;
				break;
			case _hd4:
				value /= 4;
				break;
			case _hd5:
				value /= 5;
				break;
			case _hd6:
				value /= 6;
				break;
			case _hd8:
				value /= 8;
				break;
			case _l:
				value = 0;
				break;
			case _ls:
				value = Math.max(width, value);
				break;
			case _r:
				value = width;
				break;
			case _ss:
				value = Math.min(width, value);
				break;
			case _ssd2:
				value = Math.min(width, value) / 2;
				break;
			case _ssd4:
				value = Math.min(width, value) / 4;
				break;
			case _ssd6:
				value = Math.min(width, value) / 6;
				break;
			case _ssd8:
				value = Math.min(width, value) / 8;
				break;
			case _t:
				value = 0;
				break;
			case _vc:
				value /= 2;
				break;
			case _w:
				value = width;
				break;
			case _wd2:
				value = width / 2;
				break;
			case _wd4:
				value = width / 4;
				break;
			case _wd5:
				value = width / 5;
				break;
			case _wd6:
				value = width / 6;
				break;
			case _wd8:
				value = width / 8;
				break;
			case _wd10:
				value = width / 10;
				break;
			default:
				throw new IllegalStateException("ERROR : " + guide);
		}

		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(guide);
	}
}
