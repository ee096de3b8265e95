/*
 * Reads a required numeric val attribute into a BigInteger. The element has no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PixelsMeasure extends ElementNode {
	public BigInteger value;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		final String temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// Parsed through Long.parseLong, so "12" gives BigInteger 12. A missing or non-integer val
		// throws NumberFormatException.
		this.value = java.math.BigInteger.valueOf(Long.parseLong(temp));

	}

	@Override
	public ElementNode createChild(final String name) {
		throw new RuntimeException("Element 'CT_PixelsMeasure' sholdn't have child element '" + name + "'!");
	}
}
