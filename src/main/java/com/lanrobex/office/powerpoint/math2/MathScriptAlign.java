/*
 * Models an element with a base, a lower and an upper segment plus an attribute set, from which
 * getAlignmentScript reads alnScr, defaulting to FALSE when the lookup returns null.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Property;

public class MathScriptAlign extends PropertyHolder {
	private AttributeSet2 properties;
	private Segment base;
	private Segment lower;
	private Segment upper;

	public MathScriptAlign() {
	}

	/**
	 * Stores the segments in the order base, lower, upper; swapping the two script arguments at a
	 * call site still compiles because all three share the Segment type.
	 */
	public MathScriptAlign(AttributeSet2 properties, Segment base, Segment lower, Segment upper) {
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

	/**
	 * Throws NullPointerException if properties is unset, and ClassCastException if alnScr holds a
	 * Property that is not a BooleanValue.
	 */
	public BooleanValue getAlignmentScript() {
		Property p = findAttribute(properties.getAttributes(), "alnScr");
		if (p != null) {
			return (BooleanValue) p;			
		} else {
			return BooleanValue.FALSE;
		}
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
