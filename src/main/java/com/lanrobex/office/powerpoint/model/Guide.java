/*
 * Reads a guide's orientation and position from its attributes and rejects every child element.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Guide
 */
public class Guide extends ElementNode {
	public String orient = "vert";
	public int pos = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String str = attributes.getValue("orient");
		if (str != null) {
			orient = new String(str);
		}
		str = attributes.getValue("pos");
		if (str != null) {
			// A value that is not a decimal integer within int range makes parseInt throw
			// NumberFormatException. Without the attribute, pos stays 0 and orient stays "vert".
			pos = Integer.parseInt(str);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_Guide' sholdn't have child element '" + name + "'!");
	}
}
