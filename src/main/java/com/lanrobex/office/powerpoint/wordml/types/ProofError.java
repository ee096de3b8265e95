/*
 * Stores the required type attribute as text and accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Proofing Error Anchor in Text Story
 */
public class ProofError extends ElementNode {
	public String type;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		// type is required: when it is absent, new String(temp) throws NullPointerException, and
		// any present value is kept unchecked.
		this.type = new String(temp);
	}

	@Override
	public ElementNode createChild(final String name) {
		throw new RuntimeException("Element 'CT_ProofErr' sholdn't have child element '" + name + "'!");
	}
}
