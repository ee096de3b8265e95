/*
 * Parse node for CT_FitText that holds a required numeric val and an optional numeric id, both
 * parsed from decimal text into BigInteger; it accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FitText extends ElementNode {

	public BigInteger value;

	public BigInteger id;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Parsing goes through Long.parseLong, so "720" gives 720, while a missing val,
		// non-decimal text, or a number beyond the long range throws.
		value = BigInteger
				.valueOf(Long.parseLong(attributes
						.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")));
		Object idTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		if (idTemp != null) {
			id = BigInteger.valueOf(Long.parseLong((String) idTemp));
		}
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'CT_FitText' sholdn't have child element '" + name
				+ "'!");
	}

}
