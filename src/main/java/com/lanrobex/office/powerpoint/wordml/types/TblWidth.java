/*
 * Holds a width value with its optional type, taken from two optional attributes; the element
 * never has children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblWidth extends ElementNode {

	/**
	 * Stays null when the w attribute is absent. The value is never scaled or interpreted
	 * according to type.
	 */
	public BigInteger w;
	public String type;

	public TblWidth() {
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String wordmlNs = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	            // Both attributes are optional, so a bare element leaves both fields null.
	            if (attr.getValue(wordmlNs, "w") != null) {
	            String value = attr.getValue(wordmlNs, "w");
	            // A value that is not an integer, or that exceeds the long range, makes
	            // Long.parseLong throw NumberFormatException.
	            w = BigInteger.valueOf(Long.parseLong(value));
	            }
	            if (attr.getValue(wordmlNs, "type") != null) {
	            String value = attr.getValue(wordmlNs, "type");
	            type = new String(value);
	            }
	}

	@Override
	public ElementNode createChild(String childName) {
        throw new RuntimeException("Element 'CT_TblWidth' sholdn't have child element '" + childName + "'!");
	}
}
