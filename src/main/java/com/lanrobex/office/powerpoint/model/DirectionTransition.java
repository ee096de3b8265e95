package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Node for CT_SideDirectionTransition (push, wipe). It has an optional "dir" attribute (l, u, r
 * or d) and no children.
 */
public class DirectionTransition extends ElementNode {
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp = attrs.getValue("dir");
		if (temp != null) {
			direction = new String(temp);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_SideDirectionTransition' sholdn't have child element '"
						+ localName + "'!");
	}

	public String direction = "l";
}
