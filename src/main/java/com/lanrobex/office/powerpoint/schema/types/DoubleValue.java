/*
 * Parses a leaf element's text into a double; child elements throw and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class DoubleValue extends ElementNode implements SchemaElementHandler {

	public double value;

	@Override
	public void setText(String text) {
		// Accepts forms such as "1e3", "NaN" and "Infinity" and trims surrounding whitespace;
		// malformed text throws NumberFormatException.
		value = Double.parseDouble(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'doubleType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
