/*
 * Models an element that has no attributes and no children: readAttributes does nothing, and
 * createChild throws a RuntimeException for every child name it is given.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_AlphaCeilingEffect
 */
public class AlphaCeilingEffect extends ElementNode {

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_AlphaCeilingEffect' sholdn't have child element '" + name + "'!");
	}

}
