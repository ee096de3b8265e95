/*
 * Reads a font description from attributes: typeface name, panose, pitch family and character set;
 * the element has no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextFont extends ElementNode {
	public String typeface;

	public byte[] panose;

	public int pitchFamily;

	public int charset;

	public TextFont() {
		// These are the values kept when the attributes are absent: pitchFamily 0 and charset 1.
		pitchFamily = 0;
		charset = 1;
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TextFont' sholdn't have child element '" + (name) + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String type = attrs.getValue("typeface");
		if (type != null) {
			typeface = new String(type);
		}
		String pan = attrs.getValue("panose");
		if (pan != null) {
			// Keeps the attribute's characters as bytes in the platform default charset. Under an
			// ASCII-compatible charset, a 20-character value gives 20 bytes.
			panose = new String(pan).getBytes();
		}
		String pitchF = attrs.getValue("pitchFamily");
		if (pitchF != null) {
			pitchFamily = Integer.parseInt(pitchF);
		}
		String chars = attrs.getValue("charset");
		if (chars != null) {
			charset = Integer.parseInt(chars);
		}
	}
}
