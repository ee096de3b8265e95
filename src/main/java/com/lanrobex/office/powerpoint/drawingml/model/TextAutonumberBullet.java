/*
 * Reads the numbering scheme and starting number of an automatically numbered bullet; the element
 * takes no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextAutonumberBullet extends ElementNode {
	public String type;

	/**
	 * Defaults to 1 when the startAt attribute is absent.
	 */
	public int startAt = 1;

	public TextAutonumberBullet() {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TextAutonumberBullet' sholdn't have child element '" + (name) + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String typ = attrs.getValue("type");
		// type is required: with no type attribute the String constructor gets null and throws
		// NullPointerException.
		type = new String(typ);
		String startAt = attrs.getValue("startAt");
		if (startAt != null) {
			// A value that is not an integer, such as "2.5", throws NumberFormatException.
			this.startAt = Integer.parseInt(startAt);
		}
	}
}
