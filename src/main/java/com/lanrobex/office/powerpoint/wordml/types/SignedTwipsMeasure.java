/*
 * Reads the val attribute of a CT_SignedTwipsMeasure element into a BigInteger; any child element
 * makes createChild throw.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

/** Corresponding Type: complexType CT_SignedTwipsMeasure. */
public class SignedTwipsMeasure extends ElementNode {
	public BigInteger value;

	@Override
	public void readAttributes(org.xml.sax.Attributes attrs) throws org.xml.sax.SAXException {
		String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// Parsing passes through a long first, so text such as -1440 works, but null, non-digit
		// text or a value beyond long range throws NumberFormatException.
		value = BigInteger.valueOf(Long.parseLong(val));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_SignedTwipsMeasure' sholdn't have child element '"+name+"'!");
	}
}
