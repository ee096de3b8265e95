/*
 * Marks a round line join with an empty element: attributes are ignored and any child throws.
 * ArtFillModel stores it as roundJoin.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_LineJoinRound
 */
public class LineJoinRound extends ElementNode {

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_LineJoinRound' sholdn't have child element '" + name + "'!");
	}

}
