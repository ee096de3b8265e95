/*
 * Keeps the optional val of a childless dash-style element as a string; value stays null when val
 * is absent.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresetLineDashProperties extends ElementNode {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value1 = attributes.getValue("val");
		if (value1 != null) {
			value = new String(value1);
		}
	}

	@Override
	public ElementNode createChild(String qname) {
		// Any child element is rejected with a RuntimeException carrying its name.
		throw new RuntimeException("Element 'CT_PresetLineDashProperties' sholdn't have child element '" + qname + "'!");
	}
}
