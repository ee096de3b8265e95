/*
 * Holds a base segment, its superscript segment and an attribute set; it has no attribute getters,
 * so nothing here reads the set.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;

public class MathSuperscript extends PropertyHolder {
	private AttributeSet2 properties;
	private Segment base;
	private Segment superscript;

	/**
	 * Leaves every field null; callers fill them through the setters.
	 */
	public MathSuperscript() {
	}

	/**
	 * Stores the given references directly; null arguments are accepted as they are.
	 */
	public MathSuperscript(AttributeSet2 properties, Segment base, Segment superscript) {
		super();
		this.properties = properties;
		this.base = base;
		this.superscript = superscript;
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

	public Segment getSuperscript() {
		return superscript;
	}

	public void setSuperscript(Segment superscript) {
		this.superscript = superscript;
	}

}
