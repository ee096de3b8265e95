/*
 * Parses a leaf element's text into a long; child elements throw and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class LongValue extends ElementNode implements SchemaElementHandler {

	public long value;

	@Override
	public void setText(String text) {
		// Accepts an optional sign; a fraction such as "1.0" or a value past 9223372036854775807
		// throws NumberFormatException.
		value = Long.parseLong(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'longType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
