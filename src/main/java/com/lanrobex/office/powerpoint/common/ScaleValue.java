/*
 * Holds a scale as two public int parts derived from one value. Two scales match only when both
 * parts are equal.
 */
package com.lanrobex.office.powerpoint.common;

import com.lanrobex.office.powerpoint.property.Property;

public class ScaleValue implements Property {

	public static final ScaleValue ZERO=new ScaleValue(0);
	
	public int major;
	public int minor;

	@Override
	public boolean matches(Property other) {
		if (other instanceof ScaleValue) {
			// True only when both parts are equal.
			return major == ((ScaleValue) other).major && minor == ((ScaleValue) other).minor;
		} else {
			return false;
		}
	}
	
	/**
	 * Both parts come from the same input by integer division, so 2500 gives major 2 and minor 25.
	 */
	public void setValue(int val){
		major=val/1000;
		minor=val/100;
	}

	public ScaleValue() {
	}

	public ScaleValue(int val) {
		major=val/1000;
		minor=val/100;
	}
}
