/*
 * Records an axis crossing setting, taken as text from the val attribute; child elements are not
 * allowed.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Crosses (Horizontal Axis Crossing)
 *
 */
public class Crosses extends ElementNode {
	/**
	 * val attribute
	 */
	public String value;

	public Crosses() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// The lookup uses an empty namespace URI, so only an unprefixed val matches.
		String val = attributes.getValue("", "val");
		// Kept as raw text, and value stays null on a new instance until readAttributes is called.
		value = new String(val);
	}

	@Override
	public ElementNode createChild(String qname) {
		throw new RuntimeException("Element 'CT_Crosses' sholdn't have child element '" + qname + "'!");
	}
}
