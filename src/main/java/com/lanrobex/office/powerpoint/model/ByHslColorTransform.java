/*
 * Holds an HSL color offset as three ints read from the h, s and l attributes. The element may not
 * have children, so createChild always throws.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ByHslColorTransform extends ElementNode {
	public int hue;
	public int saturation;
	public int luminance;

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLByHslColorTransform' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// All three attributes are required: Integer.parseInt throws NumberFormatException on a
		// missing or non-integer value.
		String val = atts.getValue("h");
		hue = Integer.parseInt(val);

		val = atts.getValue("s");
		saturation = Integer.parseInt(val);

		val = atts.getValue("l");
		luminance = Integer.parseInt(val);
	}

}
