/*
 * Parses a leaf element's text into an int; child elements throw and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class UnsignedShortValue extends ElementNode implements SchemaElementHandler {

	/**
	 * An int covers 0..65535, past the 32767 limit of short.
	 */
	public int value;

	@Override
	public void setText(String text) {
		value = Integer.parseInt(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'unsignedShortType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
