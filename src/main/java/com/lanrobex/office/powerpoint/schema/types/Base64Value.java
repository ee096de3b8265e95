/*
 * Keeps a leaf element's text as a byte array; child elements throw and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class Base64Value extends ElementNode implements SchemaElementHandler {

	public byte[] bytes;

	@Override
	public void setText(String text) {
		// Each call replaces bytes rather than appending, so only the last text chunk passed in is
		// kept.
		bytes = text.getBytes();
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'base64BinaryType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
}
