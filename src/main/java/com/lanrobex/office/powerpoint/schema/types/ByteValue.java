/*
 * Parses a leaf element's text into a signed byte; child elements throw and attributes are
 * ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class ByteValue extends ElementNode implements SchemaElementHandler {

	public byte value;

	@Override
	public void setText(String text) {
		// Accepts -128 to 127; "200" or non-numeric text throws NumberFormatException, and a later
		// call overwrites the earlier value.
		value = Byte.parseByte(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'byteType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
