/*
 * Parses a leaf element's text into a short; child elements throw and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class UnsignedByteValue extends ElementNode implements SchemaElementHandler {

	/**
	 * A short covers 0..255, which a signed byte cannot hold above 127.
	 */
	public short value;

	@Override
	public void setText(String text) {
		value = Short.parseShort(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'unsignedByteType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
}
