/*
 * Reads a table element's id, apply and interpolation attributes, and throws a RuntimeException
 * for any child element.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Table extends ElementNode {
	/**
	 * apply starts as "absolute" and interpolation as "linear". tableId has no default and stays
	 * null without an xml:id.
	 */
	public String apply = "absolute", tableId, interpolation = "linear";

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value;
		// The id comes from the XML namespace. The other two attributes are unprefixed.
		value = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (value != null) {
			this.tableId = new String(value);
		}
		value = attributes.getValue("", "apply");
		if (value != null) {
			// Each present value replaces its default as written, with no check against a set of
			// allowed words.
			this.apply = new String(value);
		}
		value = attributes.getValue("", "interpolation");
		if (value != null) {
			this.interpolation = new String(value);
		}
	}

	@Override
	public ElementNode createChild(String uri, String qName) {
		throw new RuntimeException("Element 'TableType' sholdn't have child element '" + qName + "'!");
	}

	@Override
	public ElementNode createUnqualifiedChild(String qName) {
		return createChild(null, qName);
	}

}
