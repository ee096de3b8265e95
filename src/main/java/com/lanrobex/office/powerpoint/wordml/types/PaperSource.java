/*
 * Reads two optional numeric attributes, first and other, into BigInteger fields that stay null
 * when absent. The element takes no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PaperSource extends ElementNode {
	public BigInteger first;
	public BigInteger other;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "first");
		if (temp != null) {
			// Parsing goes through Long.parseLong, so "3" yields BigInteger 3. A value with a
			// decimal point, or one outside the long range, throws NumberFormatException.
			this.first = java.math.BigInteger.valueOf(Long.parseLong(temp));
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "other");
		if (temp != null) {
			this.other = java.math.BigInteger.valueOf(Long.parseLong(temp));
		}
	}

	@Override
	public ElementNode createChild(final String name) {
		throw new RuntimeException("Element 'CT_PaperSource' sholdn't have child element '" + name + "'!");
	}
}
