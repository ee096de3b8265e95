/*
 * Reads page width, height, orientation and code from the w, h, orient and code attributes in the
 * WordprocessingML namespace. Each field stays null when its attribute is absent, and the element
 * accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PageSize extends ElementNode {
	public BigInteger width;
	public BigInteger height;
	public String orientation;
	public BigInteger code;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String temp;
		// Numbers go through Long.parseLong before wrapping, so "100" becomes BigInteger 100. A
		// non-numeric value, or one beyond the long range, throws NumberFormatException.
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
		if (temp != null) {
			this.width = java.math.BigInteger.valueOf(Long.parseLong(temp));
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h");
		if (temp != null) {
			this.height = java.math.BigInteger.valueOf(Long.parseLong(temp));
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "orient");
		if (temp != null) {
			// The orientation is kept as the raw attribute text, without checking it against
			// allowed values.
			this.orientation = new String(temp);
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "code");
		if (temp != null) {
			this.code = java.math.BigInteger.valueOf(Long.parseLong(temp));
		}
	}

	@Override
	public ElementNode createChild(final String name) {
		// Any child name throws, since the element is treated as empty.
		throw new RuntimeException("Element 'CT_PageSz' sholdn't have child element '" + name + "'!");
	}
}
