/*
 * Reads a slide size from the cx and cy attributes and an optional type, with no child elements
 * allowed.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideSize extends ElementNode {

	public int width;
	public int height;
	/**
	 * Used when the type attribute is absent.
	 */
	public String sizeType = "custom";

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// Both dimensions are required. A missing, non-integer or out-of-int-range cx or cy makes
		// Integer.parseInt throw NumberFormatException.
		width = Integer.parseInt(atts.getValue("cx"));
		height = Integer.parseInt(atts.getValue("cy"));
		String value = atts.getValue("type");
		if (value != null) {
			sizeType = new String(value);
		}
	}

	@Override
	public ElementNode startChild(String tag) {
		throw new RuntimeException(
				"Element 'CT_SlideSize' sholdn't have child element '" + tag
						+ "'!");
	}
}
