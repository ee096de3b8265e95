/*
 * Collects the character content of a leaf element as one string: setText appends each chunk, any
 * child element throws, and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class AnyTypeValue extends ElementNode implements SchemaElementHandler {

	public String text;

	@Override
	public void setText(String text) {
		// Joins chunks, so "ab" then "c" gives "abc"; text stays null if setText is never called.
		this.text = this.text != null ? this.text + text : text;
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'anyType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
}
