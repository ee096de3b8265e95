/*
 * Parses a leaf element's text into a short; child elements throw and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class ShortValue extends ElementNode implements SchemaElementHandler {

	public short value;

	@Override
	public void setText(String text) {
		// The range is -32768 to 32767, so "40000" throws NumberFormatException; each call
		// overwrites the stored value.
		value = Short.parseShort(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'shortType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
