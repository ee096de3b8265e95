/*
 * Parses a leaf element's text into a long; child elements throw and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class UnsignedIntValue extends ElementNode implements SchemaElementHandler {

	/**
	 * A long covers 0..4294967295, past the 2147483647 limit of int.
	 */
	public long value;

	@Override
	public void setText(String text) {
		value = Long.parseLong(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'unsignedIntType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
