/*
 * Keeps the optional z attribute as a long, defaulting to zero, and rejects child elements.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_FlatText
 */
public class FlatText extends ElementNode 
{
	public FlatText() {
		zValue = 0L;
	}

	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
		String z = atts.getValue("z");
		if (z != null) {
			// Long.parseLong keeps large values intact but throws NumberFormatException for a
			// non-numeric z.
			zValue = Long.parseLong(z);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_FlatText' sholdn't have child element '" + name + "'!");
	}

	public long zValue;
}
