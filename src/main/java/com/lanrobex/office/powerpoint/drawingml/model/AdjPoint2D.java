/*
 * Stores the x and y attributes of a point as raw strings without parsing them, so any coordinate
 * text passes through unchanged; the element takes no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AdjPoint2D extends ElementNode {

	public String pointX;

	public String pointY;

	public AdjPoint2D() {

	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Both attributes must be present: a missing x or y makes new String(null) throw
		// NullPointerException.
		String value = attributes.getValue("x");
		pointX = new String(value);

		value = attributes.getValue("y");
		pointY = new String(value);
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_AdjPoint2D' sholdn't have child element '"
						+ localName + "'!");
	}
}
