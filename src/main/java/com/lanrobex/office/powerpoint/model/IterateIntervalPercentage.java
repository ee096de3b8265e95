/*
 * Holds the required integer val of a percentage interval element, read by readAttributes; the
 * element accepts no children.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IterateIntervalPercentage extends ElementNode {
	
	// Attributes:
	public int value;

	/**
	 * Integer.parseInt throws NumberFormatException when val is missing or is not an int.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// val [1..1]
		this.value = Integer.parseInt(attributes.getValue("val"));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLIterateIntervalPercentage' sholdn't have child element '" + name + "'!");
	}

}
