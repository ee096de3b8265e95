/*
 * Stores one accent construct as a mutable holder of an attribute set and two segments, the base
 * and the accent; no method here reads the attributes, so the set is only carried for callers.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;

public class MathAccent extends PropertyHolder {
	private AttributeSet2 properties;
	private Segment base;
	private Segment accent;

	/**
	 * Leaves all three fields null until the setters fill them.
	 */
	public MathAccent() {
	}

	public MathAccent(AttributeSet2 properties, Segment base, Segment accent) {
		super();
		this.properties = properties;
		this.base = base;
		this.accent = accent;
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

	public Segment getAccent() {
		return accent;
	}

	public void setAccent(Segment accent) {
		this.accent = accent;
	}

}
