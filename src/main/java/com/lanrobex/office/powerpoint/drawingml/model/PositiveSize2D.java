/*
 * Reads a width and height pair from the cx and cy attributes of a childless element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PositiveSize2D extends ElementNode {
	public long width;
	public long height;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// required attribute:
		width = Long.parseLong(attributes.getValue("cx"));
		// Both attributes are required: a missing one makes Long.parseLong(null) throw
		// NumberFormatException, and width may already be set when height fails.
		height = Long.parseLong(attributes.getValue("cy"));
	}

	@Override
	public ElementNode createChild(String qname) {
		
		throw new RuntimeException("Element 'CT_PositiveSize2D' sholdn't have child element '" + qname + "'!");
	}
}
