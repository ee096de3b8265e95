/*
 * Reads one integer val attribute into a BigInteger; the element takes no children, and
 * createChild rejects any name.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DecimalNumber extends ElementNode {

	public BigInteger value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String v = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"val");
		// The text is parsed as a long first, so "42" gives 42 and "-7" gives -7, while a missing
		// val or a value outside the long range throws NumberFormatException.
		value = BigInteger.valueOf(Long.parseLong(v));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_DecimalNumber' sholdn't have child element '"
						+ name + "'!");
	}
	
}
