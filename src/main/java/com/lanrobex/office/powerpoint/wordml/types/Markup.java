/*
 * Reads one required integer id attribute from an element that accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Markup extends ElementNode {

	public BigInteger id;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// The id goes through Long.parseLong before BigInteger.valueOf, so "7" gives 7. A missing
		// id makes parseLong throw NumberFormatException, and so does non-numeric text or a value
		// beyond the long range.
		this.id = BigInteger
				.valueOf(Long
						.parseLong(attributes
								.getValue(
										"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
										"id")));
	}

	@Override
	public ElementNode createChild(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_Markup' sholdn't have child element '" + nodeName
						+ "'!");
	}

}
