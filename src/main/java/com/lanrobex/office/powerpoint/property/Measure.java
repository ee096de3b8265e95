/*
 * Represents a length as a unit code plus an integer value, with a special AUTO unit that reports
 * itself as null and whose unit and value cannot be read. Instances come only from of or create,
 * which hand back shared objects for AUTO and for zero EMUs.
 */
package com.lanrobex.office.powerpoint.property;

import com.google.common.base.Preconditions;

public class Measure implements Property, Nullable {
	private static final long serialVersionUID = 1248034332284073006L;

	public static final int PROMILS = 1;
	public static final int EMUS = 2;  // 914400 per inch
	public static final int POINT = 3;
	private static final int UNIT_AUTO = 4;
	
	public static final Measure AUTO = new Measure(UNIT_AUTO, 0);
	public static final Measure ZERO = new Measure(EMUS, 0);
	/**
	 * DEFAULT has the same unit and value as ZERO but is a separate object, so the two match by
	 * value yet differ by identity.
	 */
	public static final Measure DEFAULT = new Measure(EMUS, 0);
	
	public static Measure of(int unit, int value) {
		// Any value passed with the AUTO unit is dropped: of(4, 7) returns AUTO, which carries 0.
		if (unit == UNIT_AUTO) {
			return AUTO;
		} else if (unit ==2 && value == 0) {
			return ZERO;
		}
		else {
			return new Measure(unit, value);
		}
	}
	
	/**
	 * The same as of(unit, value).
	 */
	public static Measure create(int unit, int value) {
		return of(unit, value);
	}

	private int unit;
	private int value;

	private Measure(int unit, int value) {
		super();
		this.unit = unit;
		this.value = value;
	}

	@Override
	public boolean matches(Property other) {
		boolean result = false;
		if (other instanceof Measure) {
			Measure measure = (Measure) other;
			result = unit == measure.unit &&
					value == measure.value;
		}
		
		return result;
	}

	public final int getUnit() {
		// Throws IllegalStateException for AUTO, so callers should test isNull first.
		Preconditions.checkState(unit != UNIT_AUTO);
		return unit;
	}

	public final int getValue() {
		Preconditions.checkState(unit != UNIT_AUTO);
		return value;
	}

	@Override
	public String toString() {
		return unit == PROMILS ? "Width: PROMILS value " + value :
			unit == EMUS ? "Width: EMUS value " + value :
				unit == POINT ? "Width: Point value " + value :
					"Width: AUTO value " + value;
	}

	@Override
	public boolean isNull() {
		return unit == UNIT_AUTO;
	}
}
