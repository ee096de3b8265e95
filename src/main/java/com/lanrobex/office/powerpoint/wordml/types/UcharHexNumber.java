/*
 * Reads the required val attribute of a leaf element and keeps it as bytes; createChild rejects
 * every nested element with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UcharHexNumber extends ElementNode {

	// Element Attributes
	/** attribute val (<p>Unsigned Hexadecimal Value</p> - required) - original name: w:val */
	public byte[] value;
	
	public UcharHexNumber() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// getBytes encodes the text with the platform default charset instead of parsing hex, so
		// "1F" under an ASCII-compatible default gives two bytes.
		value = new String(stringval).getBytes();
	}
	
	@Override
	public ElementNode createChild(final String elementName) {
	    throw new RuntimeException("Element 'CT_UcharHexNumber' sholdn't have child element '" + elementName + "'!");
	}
	
}
