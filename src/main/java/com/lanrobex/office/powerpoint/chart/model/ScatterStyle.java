/*
 * Holds the style of a scatter chart as a string taken from the val attribute. The element accepts
 * no children, and createChild throws for any name.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ScatterStyle extends ElementNode {

	/**
	 * The default value = marker;
	 */
	public String style = "marker";

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String t = atts.getValue("", "val");
		// Without a val attribute the field keeps its default, marker.
		if (t != null) {
			style = new String(t);
		}
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_ScatterStyle' sholdn't have child element '"
						+ qName + "'!");

	}

}
