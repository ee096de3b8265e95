/*
 * Holds a marker size read from the optional val attribute.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MarkerSize extends ElementNode {
	/**
	 * 5 stays in place when val is absent.
	 */
	public long value = 5;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("", "val");

		if (val != null) {
			// A non-integer text such as "7.5" makes Long.parseLong throw a NumberFormatException.
			value = Long.parseLong(val);
		}
	}

	@Override
	public ElementNode createChild(String elementName) {
		throw new RuntimeException("Element 'CT_MarkerSize' sholdn't have child element '" + elementName
				+ "'!");
	}

}
