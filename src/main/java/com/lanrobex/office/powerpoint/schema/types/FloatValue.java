/*
 * Parses a leaf element's text into a float; child elements throw and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class FloatValue extends ElementNode implements SchemaElementHandler {

	public float value;

	@Override
	public void setText(String text) {
		// Values beyond float range become Infinity, e.g. "1e40"; malformed text throws
		// NumberFormatException.
		value = Float.parseFloat(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'floatType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
