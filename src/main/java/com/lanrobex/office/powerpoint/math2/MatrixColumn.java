/*
 * Describes matrix columns through a name-to-Property map rather than an attribute set; getCount
 * and getJustification read count and mcJc from it and fall back to IntValue2.of(1) and an
 * EnumValue of HorizontalAlign.center.
 */
package com.lanrobex.office.powerpoint.math2;

import com.lanrobex.office.powerpoint.animation.PropertyHolder;
import com.lanrobex.office.powerpoint.math.layout.HorizontalAlign;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Property;

import java.util.HashMap;
import java.util.Map;

public class MatrixColumn extends PropertyHolder {
	/**
	 * Starts as an empty HashMap so putAttribute works at once; a later put under the same name
	 * replaces the earlier Property.
	 */
	private Map<String, Property> attributes = new HashMap<String, Property>();
	
	public MatrixColumn() {
	}

	/**
	 * Uses the given map itself, so putAttribute writes into the caller's map, and a null map
	 * makes putAttribute throw.
	 */
	public MatrixColumn(Map<String, Property> attributes) {
		super();
		this.attributes = attributes;
	}

	public Map<String, Property> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, Property> attributes) {
		this.attributes = attributes;
	}

	public void putAttribute(String attributeName, Property property) {
		this.attributes.put(attributeName, property);
	}
	
	public IntValue2 getCount() {
		Property p = findAttribute(attributes, "count");
		if (p != null) {
			return (IntValue2) p;
		} else {
			return IntValue2.of(1);
		}
	}
	
	public EnumValue getJustification() {
		Property p = findAttribute(attributes, "mcJc");
		if (p != null) {
			return (EnumValue) p;
		} else {
			return EnumValue.of(HorizontalAlign.center);
		}
	}
	
}
