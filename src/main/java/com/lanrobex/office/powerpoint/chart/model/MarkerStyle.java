/*
 * Holds a marker symbol name taken as text from the val attribute.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MarkerStyle extends ElementNode {
	public String style;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("", "val");
		// val is required: when it is absent, getValue gives null and new String(null) throws a
		// NullPointerException.
		style = new String(val);
	}

	@Override
	public ElementNode createChild(String elementName) {
		throw new RuntimeException("Element 'CT_MarkerStyle' sholdn't have child element '" + elementName
				+ "'!");
	}

}
