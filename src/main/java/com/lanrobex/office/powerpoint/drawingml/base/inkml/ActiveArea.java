/*
 * Holds the attributes of an element that takes no children: two free-text values copied as
 * strings and two numeric dimensions parsed as decimals. readAttributes fills the fields that are
 * present and leaves the rest null, and any attempt to open a child ends in a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ActiveArea extends ElementNode {
	public String size;
	public BigDecimal height;
	public BigDecimal width;
	public String units;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_size = attributes.getValue("", "size");
		if (v_size != null) {
			this.size = new String(v_size);
		}
		String v_height = attributes.getValue("", "height");
		if (v_height != null) {
			// Parsed through double, so "1e3" becomes 1000.0 and a non-numeric value throws
			// NumberFormatException; an absent attribute leaves the field null.
			this.height = BigDecimal.valueOf(Double.parseDouble(v_height));
		}
		String v_width = attributes.getValue("", "width");
		if (v_width != null) {
			this.width = BigDecimal.valueOf(Double.parseDouble(v_width));
		}
		String v_units = attributes.getValue("", "units");
		if (v_units != null) {
			this.units = new String(v_units);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		throw new RuntimeException("Element 'ActiveAreaType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
