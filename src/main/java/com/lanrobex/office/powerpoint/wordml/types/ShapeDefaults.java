/*
 * Accepts a CT_ShapeDefaults element, ignoring its attributes and rejecting every child element
 * with a RuntimeException, so only a childless element can be read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

/** Corresponding Type: complexType CT_ShapeDefaults. */
public class ShapeDefaults extends ElementNode {
	@Override
	public void readAttributes(org.xml.sax.Attributes attrs) throws org.xml.sax.SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_ShapeDefaults' sholdn't have child element '"+name+"'!");
	}
}
