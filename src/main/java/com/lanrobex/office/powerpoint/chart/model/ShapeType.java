/*
 * Holds a shape type string read from the val attribute. The element accepts no children, and
 * createChild always throws.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeType extends ElementNode {

	/**
	 * The default value = box;
	 */
	public String type = "box";

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String t = atts.getValue("", "val");
		// If there is no val attribute, the default box stays in place.
		if (t != null) {
			type = new String(t);
		}
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_Shape' sholdn't have child element '" + qName
						+ "'!");

	}

}
