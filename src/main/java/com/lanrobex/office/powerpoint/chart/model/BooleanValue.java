/*
 * Holds a single true/false flag read from an element's val attribute, and allows no children.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Boolean (Boolean)
 *
 */
public class BooleanValue extends ElementNode {
	/**
	 * val attribute, true when absent
	 */
	public boolean value = true;

	public BooleanValue() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String boolValue = attributes.getValue("", "val");
		if (boolValue != null) {
			// Boolean.parseBoolean accepts only "true" in any letter case, so "1" is checked
			// separately. "1" and "TRUE" both give true, while "0", "false" or "yes" give false.
			value = Boolean.parseBoolean(boolValue) || "1".equals(boolValue);
		}
	}

	@Override
	public ElementNode createChild(String qname) {
		throw new RuntimeException("Element 'CT_Boolean' sholdn't have child element '" + qname + "'!");
	}
}
