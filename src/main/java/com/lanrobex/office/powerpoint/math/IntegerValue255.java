/*
 * Reads an integer from the 'val' attribute in the math namespace into a BigInteger. It is a leaf
 * node, and any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IntegerValue255 extends ElementNode {

	public BigInteger value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		// The text is parsed as a long and then wrapped: "12" gives 12, and a missing or
		// non-numeric value throws a NumberFormatException. No range check is applied beyond the
		// limits of long.
		this.value = BigInteger.valueOf(Long.parseLong(attr.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/math", "val")));
	}

	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		// No child element is ever accepted.
		throw new RuntimeException(
				"Element 'CT_Integer255' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
