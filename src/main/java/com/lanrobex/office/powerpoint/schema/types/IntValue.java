/*
 * Parses a leaf element's text into an int; child elements throw and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class IntValue extends ElementNode implements SchemaElementHandler {

	public int value;

	@Override
	public void setText(String text) {
		// Text outside -2147483648..2147483647, such as "3000000000", or with a decimal point
		// throws NumberFormatException.
		value = Integer.parseInt(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'intType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
