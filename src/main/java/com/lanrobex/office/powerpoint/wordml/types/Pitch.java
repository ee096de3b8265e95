/*
 * Keeps the val attribute as a string and takes no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Pitch extends ElementNode {
	public String value;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is required: if it is absent, new String(temp) throws NullPointerException. The text
		// is kept as written, without checking it against allowed values.
		this.value = new String(temp);
	}

	@Override
	public ElementNode createChild(final String name) {
		throw new RuntimeException("Element 'CT_Pitch' sholdn't have child element '" + name + "'!");
	}
}
