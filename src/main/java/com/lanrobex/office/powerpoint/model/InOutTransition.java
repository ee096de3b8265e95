/*
 * Keeps the dir attribute of a transition element, defaulting to "out" when it is absent, and
 * rejects every child element by throwing RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InOutTransition extends ElementNode {
	
	public String direction = "out";

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_dir = attrs.getValue("dir");
		if (value_dir != null) {
			direction = new String(value_dir);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		// Any child name fails here, so this node is always a leaf.
		throw new RuntimeException(
				"Element 'CT_InOutTransition' sholdn't have child element '"
						+ localName + "'!");
	}

}
