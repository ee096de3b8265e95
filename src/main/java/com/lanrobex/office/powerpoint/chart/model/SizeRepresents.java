/*
 * Holds the size-represents setting as a string from the val attribute. createChild throws for any
 * child name.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SizeRepresents extends ElementNode {

	/**
	 * The default value = area;
	 */
	public String type = "area";

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String t = atts.getValue("", "val");
		// A missing val keeps the default, area, and new String stores a separate copy of the
		// attribute text.
		if (t != null) {
			type = new String(t);
		}
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_SizeRepresents' sholdn't have child element '"
						+ qName + "'!");

	}

}
