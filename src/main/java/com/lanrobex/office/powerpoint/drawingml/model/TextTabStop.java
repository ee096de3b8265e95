/*
 * Holds one tab stop. readAttributes takes pos as an int and keeps algn as raw text, and
 * createChild rejects every child name.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Text Tab Stop.
 */
public class TextTabStop extends ElementNode {
	public int position;
	public String alignment;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value;

		// Both attributes are optional: an absent pos leaves position at 0 and an absent algn
		// leaves alignment null, while non-integer pos text throws NumberFormatException.
		value = attributes.getValue("pos"); // ST_Coordinate32
		if (value != null) {
			this.position = Integer.parseInt(value);
		}

		value = attributes.getValue("algn"); // ST_TextTabAlignType - parse it
												// as a string
		if (value != null) {
			this.alignment = new String(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TextTabStop' sholdn't have child element '" + name + "'!");
	}
}
