/*
 * Property made of a name and an optional map of named double attributes.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.Map;

public class MappedStringValue implements Property {

	private static final long serialVersionUID = -1358700210421241300L;
	private String name;
	private Map<String, Double> attributes;

	/**
	 * Leaves attributes null, so getAttributes returns null for values built this way.
	 */
	public MappedStringValue(String name) {
		this.name = name;
	}

	public MappedStringValue(String name, Map<String, Double> attributes) {
		this.name = name;
		this.attributes = attributes;
	}

	public Map<String, Double> getAttributes() {
		return attributes;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean matches(Property other) {
		if (MappedStringValue.class.isInstance(other)) {
			MappedStringValue o = (MappedStringValue) other;
			// Only the names are compared, so equal names with different attributes still match; a
			// null name throws NullPointerException here.
			return this.name.equals(o.name);
		}
		return false;
	}

}
