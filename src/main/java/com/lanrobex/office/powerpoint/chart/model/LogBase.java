/*
 * Holds the logarithm base of an axis, read from the val attribute; the element takes no children.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LogBase extends ElementNode {
	public double value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// val is required: SAX getValue returns null when it is missing, and
		// Double.parseDouble(null) throws a NullPointerException. A value such as "10" becomes
		// 10.0.
		value = Double.parseDouble(attributes.getValue("", "val"));
	}

	@Override
	public ElementNode createChild(String elementName) {
		throw new RuntimeException("Element 'CT_LogBase' sholdn't have child element '" + elementName + "'!");
	}

}
