/*
 * Keeps the dir attribute of a transition element, defaulting to "horz", and throws
 * RuntimeException for any child element.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OrientationTransition extends ElementNode {
	
	public String direction = "horz";

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_dir = attrs.getValue("dir");
		if (value_dir != null) {
			// The value is stored as given, without being checked against an allowed set.
			direction = new String(value_dir);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		throw new RuntimeException(
				"Element 'CT_OrientationTransition' sholdn't have child element '"
						+ localName + "'!");
	}

}
