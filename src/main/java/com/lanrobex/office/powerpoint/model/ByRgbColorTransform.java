/*
 * Holds an RGB color offset as three ints read from the r, g and b attributes. Children are not
 * allowed, so createChild always throws.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ByRgbColorTransform extends ElementNode {
	public int red;
	public int green;
	public int blue;

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLByRgbColorTransform' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// Each of r, g and b must be present and a decimal integer, otherwise Integer.parseInt
		// throws NumberFormatException.
		String val = atts.getValue("r");
		red = Integer.parseInt(val);

		val = atts.getValue("g");
		green = Integer.parseInt(val);

		val = atts.getValue("b");
		blue = Integer.parseInt(val);
	}

}
