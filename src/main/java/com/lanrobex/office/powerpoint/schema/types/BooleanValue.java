/*
 * Reads a leaf element's text as a boolean flag; child elements are rejected with an exception and
 * attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class BooleanValue extends ElementNode implements SchemaElementHandler {

	public boolean value;

	@Override
	public void setText(String text) {
		// True for "true" in any letter case or for "1"; "0", "false", empty or any other text
		// gives false.
		value = Boolean.parseBoolean(text) || "1".equals(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'booleanType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
