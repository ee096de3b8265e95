/*
 * Holds a tick mark setting as a string from the val attribute of an element that takes no
 * children.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TickMark extends ElementNode {

	/**
	 * The default value = cross;
	 */
	public String value = "cross";

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String t = atts.getValue("", "val");
		// Without val, the field keeps its default, cross.
		if (t != null) {
			value = new String(t);
		}
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_TickMark' sholdn't have child element '" + qName
						+ "'!");

	}

}
