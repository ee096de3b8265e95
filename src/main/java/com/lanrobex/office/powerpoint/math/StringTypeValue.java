/*
 * Holds a string taken from the element's text content rather than from an attribute.
 * readAttributes does nothing, and setText from SchemaElementHandler collects the text. No
 * children are permitted.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//String Type
public class StringTypeValue extends ElementNode implements SchemaElementHandler {
	/**
	 * Stays null until setText is called at least once, so an element with no text leaves it null.
	 */
	public String value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public void setText(String text) {
		// The value is the element's text; chunks from several character callbacks are joined.
		this.value = this.value != null ? this.value + text : text;
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		throw new RuntimeException("Element 'ST_StringType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
