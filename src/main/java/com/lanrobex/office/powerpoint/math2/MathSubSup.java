/*
 * Holds a base with lower and upper segments and an attribute set; unlike MathScriptAlign it
 * exposes no attribute getter, so the set is only carried for callers.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;

public class MathSubSup extends PropertyHolder {
	private AttributeSet2 properties;
	private Segment base;
	private Segment lower;
	private Segment upper;

	/**
	 * Fields stay null until the setters fill them.
	 */
	public MathSubSup() {
	}

	/**
	 * Argument order is base, lower, upper, all of type Segment, so a swapped call still compiles.
	 */
	public MathSubSup(AttributeSet2 properties, Segment base, Segment lower, Segment upper) {
		super();
		this.properties = properties;
		this.base = base;
		this.lower = lower;
		this.upper = upper;
	}

	public AttributeSet2 getProperties() {
		return properties;
	}

	public void setProperties(AttributeSet2 properties) {
		this.properties = properties;
	}

	public Segment getBase() {
		return base;
	}

	public void setBase(Segment base) {
		this.base = base;
	}

	public Segment getLower() {
		return lower;
	}

	public void setLower(Segment lower) {
		this.lower = lower;
	}

	public Segment getUpper() {
		return upper;
	}

	public void setUpper(Segment upper) {
		this.upper = upper;
	}

}
