/*
 * Holds the direction from the dir attribute of an eight-direction transition element, defaulting
 * to "l", and allows no children.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EightDirectionTransition extends ElementNode{
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp = attrs.getValue("dir");
		// An absent dir leaves the default "l" in place.
		if (temp != null) {
			direction = new String(temp);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_EightDirectionTransition' sholdn't have child element '"
						+ localName + "'!");
	}

	public String direction = "l";
}
