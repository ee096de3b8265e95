/*
 * Accumulates a leaf element's character content into one string; child elements throw and
 * attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class StringValue extends ElementNode implements SchemaElementHandler {

	public String text;

	@Override
	public void setText(String text) {
		// Appends rather than replaces, so text delivered in pieces is rebuilt whole; text remains
		// null if no content arrives.
		this.text = this.text != null ? this.text + text : text;
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'stringType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
}
