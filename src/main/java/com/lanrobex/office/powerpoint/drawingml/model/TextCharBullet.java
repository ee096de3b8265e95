/*
 * Stores the character used as a bullet, read from the char attribute; child elements are
 * rejected.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextCharBullet extends ElementNode {
	public String character;

	public TextCharBullet() {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TextCharBullet' sholdn't have child element '" + (name) + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String chr = attrs.getValue("char");
		// char is required: if it is absent, new String(null) throws NullPointerException.
		character = new String(chr);
	}
}
