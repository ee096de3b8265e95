/*
 * Reads a blur radius and a grow flag from attributes, keeping defaults of 0 and true when they
 * are absent; the element takes no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EffectBlur extends ElementNode {

	/**
	 * Radius property (Radius)
	 */
	public long radius = 0;

	/**
	 * Grow blur (Grow)
	 */
	public boolean grow = true;

	public EffectBlur() {

	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("rad");
		if (value != null) {
			// A present rad must parse as a long, or Long.parseLong throws NumberFormatException.
			radius = Long.parseLong(value);
		}

		value = attributes.getValue("grow");
		if (value != null) {
			// grow becomes false for any text other than "1" or "true" in any case, for example
			// "0".
			grow = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_BlurEffect' sholdn't have child element '"
						+ localName + "'!");
	}

}
