/*
 * Holds a single docPart child as a StringValue, which is replaced if the child repeats. The
 * element reads no attributes, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Placeholder that refers to a document part.
 */
public class Placeholder extends ElementNode {
	public StringValue docPart;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(final String name) {
		if ("docPart".equals(name)) {
			this.docPart = new StringValue();
			return this.docPart;
		} else {
			throw new RuntimeException("Element 'CT_Placeholder' sholdn't have child element '" + name + "'!");
		}
	}
}
