/*
 * Reads a single dir attribute, kept as given and defaulting to l when absent, with no check that
 * the text is a known value; any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SideDirectionTransition extends ElementNode {

	public String dir = "l";

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value;
		value = atts.getValue("dir");
		if (value != null) {
			dir = new String(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {

		throw new RuntimeException("Element 'CT_SideDirectionTransition' sholdn't have child element '" + name + "'!");
	}

}
