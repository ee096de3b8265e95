/*
 * Holds a numeric order read from the optional val attribute.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Order extends ElementNode {
	/**
	 * 2 stays when val is absent; a non-integer such as "2.5" makes Long.parseLong throw.
	 */
	public long value = 2;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("", "val");
		if (val != null)
			value = Long.parseLong(val);
	}

	@Override
	public ElementNode createChild(String elementName) {
		throw new RuntimeException("Element 'CT_Order' sholdn't have child element '" + elementName + "'!");
	}

}
