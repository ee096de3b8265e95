/*
 * Reads a symbol element's optional font and char attributes; the element takes no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Sym extends ElementNode {
	// Attribute definition
	/**
	 * Symbol Character Font - font
	 */
	public String font;
	/**
	 * Character Representation of Symbol - char
	 */
	public byte[] chars;
	@Override
	public void readAttributes(Attributes att) throws SAXException {
		// Attributes
		String font0 = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "font");

		if (font0 != null) {
			font = new String(font0);
		}

		String char0 = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "char");

		if (char0 != null) {
			// The char text is not parsed as a number. Each character is encoded with the platform
			// default charset, so a four-character value gives four bytes under an
			// ASCII-compatible default.
			chars = new String(char0).getBytes();
		}

	}
	@Override
	public ElementNode createChild(String localName) {
		// No child elements
		throw new RuntimeException(
				"Element 'CT_Sym' sholdn't have child element '" + localName
						+ "'!");
	}
}
