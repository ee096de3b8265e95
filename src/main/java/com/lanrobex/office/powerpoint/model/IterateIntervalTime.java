/*
 * Keeps the required val of a time interval element as unparsed text; any child element raises a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IterateIntervalTime extends ElementNode {
	
	// Attributes:
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// val [1..1]
		String attrValue = attributes.getValue("val");
		// A missing val leaves attrValue null, and new String then throws NullPointerException.
		this.value = new String(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLIterateIntervalTime' sholdn't have child element '" + name + "'!");
	}

}
