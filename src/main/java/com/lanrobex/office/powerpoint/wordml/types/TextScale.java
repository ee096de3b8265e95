/*
 * Holds a numeric text scale from the optional val attribute, stored as a BigInteger; the element
 * never has children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextScale extends ElementNode {

	// attributes
	public BigInteger value;

	public TextScale() {

	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String wordmlNs = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	            // val is optional: when absent, value stays null and no error is raised.
	            if (attr.getValue(wordmlNs, "val") != null) {
	            String value = attr.getValue(wordmlNs, "val");
	            // Non-integer text, or a number beyond the long range, makes Long.parseLong throw
	            // NumberFormatException; for example, "150" is stored as the BigInteger 150.
	            this.value = BigInteger.valueOf(Long.parseLong(value));
	            }
	}

	@Override
	public ElementNode createChild(String childName) {
        throw new RuntimeException("Element 'CT_TextScale' sholdn't have child element '" + childName + "'!");
	}
}
