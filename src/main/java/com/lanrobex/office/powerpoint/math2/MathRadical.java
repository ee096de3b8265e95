/*
 * Models a radical as an attribute set plus degree and base segments, with getDegreeHide reading
 * degHide from the set and defaulting to FALSE.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Property;

public class MathRadical extends PropertyHolder {
	private AttributeSet2 properties;
	private Segment degree;
	private Segment base;

	public MathRadical() {
	}

	/**
	 * The degree segment may be null; degHide is read independently of whether a degree segment
	 * exists.
	 */
	public MathRadical(AttributeSet2 properties, Segment degree, Segment base) {
		super();
		this.properties = properties;
		this.degree = degree;
		this.base = base;
	}	
	
	public AttributeSet2 getProperties() {
		return properties;
	}

	public void setProperties(AttributeSet2 properties) {
		this.properties = properties;
	}

	/**
	 * Requires properties to be set; after the no-argument constructor it is null and this call
	 * throws NullPointerException.
	 */
	public BooleanValue getDegreeHide() {
		Property p = findAttribute(properties.getAttributes(), "degHide");
		if (p != null) {
			return (BooleanValue) p;
		} else {
			return BooleanValue.FALSE;
		}
	}
	
	public Segment getDegree() {
		return degree;
	}
	public void setDegree(Segment degree) {
		this.degree = degree;
	}
	public Segment getBase() {
		return base;
	}
	public void setBase(Segment base) {
		this.base = base;
	}
}
