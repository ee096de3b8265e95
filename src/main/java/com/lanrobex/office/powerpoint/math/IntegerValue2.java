/*
 * Reads an integer from the 'val' attribute in the math namespace and stores it as a BigInteger.
 * It is a leaf node and rejects all child elements.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IntegerValue2 extends ElementNode {
	
	public BigInteger value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		// Parsing goes through Long.parseLong, so only values in the long range are accepted: "7"
		// gives 7, while a missing attribute or text such as "x" throws a NumberFormatException.
		this.value= BigInteger.valueOf(Long.parseLong(attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val")));
	}

	@Override
	public ElementNode getChild(String namespaceURI, String localName) {		
		// Leaf element: every child is rejected.
		throw new RuntimeException("Element 'CT_Integer2' sholdn't have child element '" + localName + "'!");	
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
