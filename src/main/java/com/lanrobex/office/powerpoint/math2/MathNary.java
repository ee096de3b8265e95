/*
 * Models an n-ary operator as an attribute set plus sub, sup and base segments. The getters read
 * chr, limLoc, grow, subHide and supHide from the set via findAttribute, with chr falling back to
 * a fixed one-character string and the three booleans to FALSE. properties must be non-null before
 * any getter is called.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.StringValue;

public class MathNary extends PropertyHolder {
	private AttributeSet2 properties;
	private Segment subExpression;
	private Segment supExpression;
	private Segment base;

	public MathNary() {
	}

	/**
	 * Any of the three segments may be passed as null; nothing here checks them.
	 */
	public MathNary(AttributeSet2 properties, Segment subExpression, Segment supExpression, Segment base) {
		super();
		this.properties = properties;
		this.subExpression = subExpression;
		this.supExpression = supExpression;
		this.base = base;
	}
	

	public AttributeSet2 getProperties() {
		return properties;
	}


	public void setProperties(AttributeSet2 properties) {
		this.properties = properties;
	}
	
	/**
	 * The cast assumes chr was stored as a StringValue; any other Property type throws
	 * ClassCastException.
	 */
	public StringValue getChr() {
		Property p = findAttribute(properties.getAttributes(), "chr");
		if (p != null) {
			return (StringValue) p;
		} else {
			return StringValue.of("\u222B");
		}
	}

	/**
	 * Callers must handle null here, since no default is substituted when limLoc is absent.
	 */
	public EnumValue getLimitLocation() {
		return (EnumValue) findAttribute(properties.getAttributes(), "limLoc");
	}
	
	public BooleanValue getGrow() {
		Property p = findAttribute(properties.getAttributes(), "grow");
		if (p != null) {
			return (BooleanValue) p;
		} else {
			return BooleanValue.FALSE;
		}
	}
	
	public BooleanValue getSubHide() {
		Property p = findAttribute(properties.getAttributes(), "subHide");
		if (p != null) {
			return (BooleanValue) p;
		} else {
			return BooleanValue.FALSE;
		}
	}

	public BooleanValue getSupHide() {
		Property p = findAttribute(properties.getAttributes(), "supHide");
		if (p != null) {
			return (BooleanValue) p;
		} else {
			return BooleanValue.FALSE;
		}
	}

	public Segment getSubExpression() {
		return subExpression;
	}

	public void setSubExpression(Segment subExpression) {
		this.subExpression = subExpression;
	}

	public Segment getSupExpression() {
		return supExpression;
	}

	public void setSupExpression(Segment supExpression) {
		this.supExpression = supExpression;
	}

	public Segment getBase() {
		return base;
	}

	public void setBase(Segment base) {
		this.base = base;
	}

}
