/*
 * Keeps the val attribute as the raw bytes of its text. The element has no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Panose extends ElementNode {
	public byte[] value;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is required: an absent attribute makes new String(temp) throw NullPointerException.
		// The bytes are the string's characters in the platform default charset, not a parsed
		// numeric value.
		this.value = new String(temp).getBytes();
	}

	@Override
	public ElementNode createChild(final String name) {
		throw new RuntimeException("Element 'CT_Panose' sholdn't have child element '" + name + "'!");
	}
}
