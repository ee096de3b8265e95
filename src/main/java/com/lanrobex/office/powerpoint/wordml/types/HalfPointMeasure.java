/*
 * Reads the required numeric val attribute into a BigInteger; any child element is rejected.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HalfPointMeasure extends ElementNode {
	
	public BigInteger value;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Only integer text in the long range parses. "24" gives 24, while "12.5" or a missing val
		// throws NumberFormatException.
		this.value = BigInteger.valueOf(Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")));
	}
	
	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'CT_HpsMeasure' sholdn't have child element '" + uri + "'!");
	}
}
