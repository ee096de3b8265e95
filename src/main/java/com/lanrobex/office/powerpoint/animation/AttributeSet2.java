/*
 * Holds named Property values in a map together with one TextRegistry category; the math2 property
 * classes read their settings out of this map by key.
 */
package com.lanrobex.office.powerpoint.animation;

import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.TextRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 一些属性的包装。
 *
 */
public class AttributeSet2 {

	private Map<String, Property> attributes = new HashMap<>();
	private TextRegistry category;

	public AttributeSet2() {
	}

	/**
	 * Keeps the given map itself, not a copy, so later putAttribute calls also change the caller's
	 * map, and putting an existing key replaces its value.
	 */
	public AttributeSet2(Map<String, Property> attributes, TextRegistry category) {
		this.attributes = attributes;
		this.category = category;
	}

	public Map<String, Property> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, Property> attributes) {
		this.attributes = attributes;
	}

	public void putAttribute(String attributeName, Property attribute) {
		attributes.put(attributeName, attribute);
	}

	public TextRegistry getCategory() {
		return category;
	}

	public void setCategory(TextRegistry category) {
		this.category = category;
	}

}
