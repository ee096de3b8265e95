/*
 * Holds a base segment, its subscript segment and an attribute set, all mutable and assigned by
 * reference without validation.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;

public class MathSubscript extends PropertyHolder {
	private AttributeSet2 properties;
	private Segment base;
	private Segment subscript;

	/**
	 * Every field starts null; getters return null until the matching setter runs.
	 */
	public MathSubscript() {
	}

	/**
	 * Keeps the given objects themselves, so later changes to them are visible here.
	 */
	public MathSubscript(AttributeSet2 properties, Segment base, Segment subscript) {
		super();
		this.properties = properties;
		this.base = base;
		this.subscript = subscript;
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

	public Segment getSubscript() {
		return subscript;
	}

	public void setSubscript(Segment subscript) {
		this.subscript = subscript;
	}

}
