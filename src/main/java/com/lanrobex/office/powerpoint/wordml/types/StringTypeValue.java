/*
 * Accumulates an element's character content into value through setText and ignores attributes.
 * Child elements are rejected by startChild.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Node for ST_StringType. It takes the element's text as its value.
 */
public class StringTypeValue extends ElementNode implements SchemaElementHandler {

	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public void setText(String text) {
		// Pieces are appended rather than replaced, so "ab" followed by "cd" leaves "abcd". value
		// stays null if setText is never called.
		this.value = this.value != null ? this.value + text : text;
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'ST_StringType' sholdn't have child element '" + localpart + "'!");
	}

}
