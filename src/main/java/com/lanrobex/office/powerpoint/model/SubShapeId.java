/*
 * Keeps the required spid of a sub-shape reference as a string; the element accepts no children.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SubShapeId extends ElementNode {
	
	// Attributes:
	public String shapeId;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// spid [1..1]
		String attrValue = attributes.getValue("spid");
		// A missing spid leaves attrValue null, so new String throws NullPointerException.
		this.shapeId = new String(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLSubShapeId' sholdn't have child element '" + name + "'!");
	}

}
