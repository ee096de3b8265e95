/*
 * Holds an element's 'val' attribute as raw bytes and rejects every child element, so the element
 * must be empty.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HexBytes extends ElementNode {
	// bytes of the attribute text as given, not hex-decoded
	public byte[] bytes;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'val' attribute
		String valStrValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// A missing 'val' makes new String(null) throw NullPointerException; otherwise getBytes
		// uses the platform default charset, so the text "0A1B" becomes four bytes.
		bytes = new String(valStrValue).getBytes();
	}
	
	@Override
	public ElementNode readChild(String localName) {
		throw new RuntimeException("Element 'CT_LongHexNumber' sholdn't have child element '" + localName + "'!");
	}
}
