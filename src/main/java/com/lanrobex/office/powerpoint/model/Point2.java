/*
 * Holds an integer point read from the required x and y attributes; the element takes no children.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Point2 extends ElementNode {
	
	// Attributes:
	public int x;
	public int y;

	/**
	 * x is parsed before y, so a bad x throws NumberFormatException and leaves y at its default 0.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// x [1..1]
		this.x = Integer.parseInt(attributes.getValue("x"));
		
		// y [1..1]
		this.y = Integer.parseInt(attributes.getValue("y"));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLPoint' sholdn't have child element '" + name + "'!");
	}

}
