/*
 * Captures an element with two optional string attributes and its character content, rejecting any
 * child element. readAttributes fills the attributes, while text arrives through appendText, which
 * may be called more than once for the same element.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Annotation extends ElementNode implements SchemaElementHandler {
	public String type;
	public String encoding;
	public String text;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_type = attributes.getValue("", "type");
		if (v_type != null) {
			this.type = new String(v_type);
		}
		String v_encoding = attributes.getValue("", "encoding");
		if (v_encoding != null) {
			this.encoding = new String(v_encoding);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		throw new RuntimeException("Element 'AnnotationType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

	@Override
	public void appendText(String str) {
		// Concatenates rather than replaces, so chunks "ab" then "cd" yield "abcd"; the first
		// chunk simply becomes the text.
		this.text = this.text != null ? (this.text + str) : str;
	}
}
