/*
 * Reads a numerator n and a denominator d, both required, from a childless element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Ratio extends ElementNode {
	public long numerator;
	public long denominator;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// required attribute:
		numerator = Long.parseLong(attributes.getValue("n"));
		// d is stored as parsed, zero included; a missing n or d makes Long.parseLong throw
		// NumberFormatException.
		denominator = Long.parseLong(attributes.getValue("d"));
	}

	@Override
	public ElementNode createChild(String qname) {
		throw new RuntimeException("Element 'CT_Ratio' sholdn't have child element '" + qname + "'!");
	}
}
