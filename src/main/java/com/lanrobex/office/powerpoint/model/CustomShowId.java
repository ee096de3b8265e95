/*
 * Reads the required numeric id attribute of a custom show reference into a long and rejects every
 * child element.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomShowId extends ElementNode {
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// A missing or non-numeric id makes Long.parseLong throw NumberFormatException.
		id = Long.parseLong(attrs.getValue("id"));
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_CustomShowId' sholdn't have child element '"
						+ localName + "'!");
	}

	public long id;
}
