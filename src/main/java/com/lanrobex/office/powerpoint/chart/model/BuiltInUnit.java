/*
 * Reads a named display unit from the val attribute of a leaf element; any child element is
 * rejected.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_BuiltInUnit (Built-In Units)
 *
 */
public class BuiltInUnit extends ElementNode {
	/**
	 * val attribute, "thousands" when absent
	 */
	public String builtInUnit = "thousands";

	public BuiltInUnit() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("", "val");
		if (val != null) {
			// The text is stored as given, with no check against a list of unit names, so an
			// unexpected word is kept as it is. new String stores a separate copy of it.
			builtInUnit = new String(val);
		}
	}

	@Override
	public ElementNode createChild(String qname) {
		throw new RuntimeException("Element 'CT_BuiltInUnit' sholdn't have child element '" + qname + "'!");
	}
}
