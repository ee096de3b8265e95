/*
 * Holds the corner direction read from an element's dir attribute, keeping "lu" when the attribute
 * is absent, and rejects every child element.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CornerDirectionTransition extends ElementNode {
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp = attrs.getValue("dir");
		if (temp != null) {
			// Only a present attribute overwrites the field, so a missing dir leaves "lu" in
			// place.
			direction = new String(temp);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_CornerDirectionTransition' sholdn't have child element '"
						+ localName + "'!");
	}

	/**
	 * Corner Direction.
	 */
	public String direction = "lu";
}
