/*
 * Models a phantom element as an attribute set and one base segment. Five boolean getters read
 * show, zeroWid, zeroAsc, zeroDesc and transp from the set via findAttribute; show defaults to
 * TRUE when absent and the other four default to FALSE.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Property;

public class MathPhantom extends PropertyHolder {
	private AttributeSet2 properties;
	private Segment base;

	public MathPhantom() {
	}
	
	public MathPhantom(AttributeSet2 properties, Segment base) {
		super();
		this.properties = properties;
		this.base = base;
	}

	public AttributeSet2 getProperties() {
		return properties;
	}

	public void setProperties(AttributeSet2 properties) {
		this.properties = properties;
	}

	/**
	 * With an empty attribute set, this is the only getter in the class that returns TRUE.
	 */
	public BooleanValue getShow() {
		// properties must be non-null, or getAttributes throws NullPointerException; each getter
		// in this class shares that precondition.
		Property p = findAttribute(properties.getAttributes(), "show");
		if (p != null) {
			return (BooleanValue) p;
		} else {
			return BooleanValue.TRUE;
		}
	}

	public BooleanValue getZeroWidth() {
		Property p = findAttribute(properties.getAttributes(), "zeroWid");
		if (p != null) {
			return (BooleanValue) p;
		} else {
			return BooleanValue.FALSE;
		}
	}

	public BooleanValue getZeroAscent() {
		Property p = findAttribute(properties.getAttributes(), "zeroAsc");
		if (p != null) {
			return (BooleanValue) p;
		} else {
			return BooleanValue.FALSE;
		}
	}
	
	public BooleanValue getZeroDescent() {
		Property p = findAttribute(properties.getAttributes(), "zeroDesc");
		if (p != null) {
			return (BooleanValue) p;
		} else {
			return BooleanValue.FALSE;
		}
	}

	/**
	 * A stored transp that is not a BooleanValue throws ClassCastException on the cast.
	 */
	public BooleanValue getTransparent() {
		Property p = findAttribute(properties.getAttributes(), "transp");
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

}
