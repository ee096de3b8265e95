/*
 * Holds six page margins as doubles read from the l, r, t, b, header and footer attributes; the
 * element takes no children.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PageMargins extends ElementNode {
	public double left;
	public double right;
	public double top;
	public double bottom;
	public double header;
	public double footer;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// All six attributes are required and are read in this order. The first missing one makes
		// Double.parseDouble(null) throw, leaving the fields after it unset. A value like "0.75"
		// becomes 0.75.
		left = Double.parseDouble(attributes.getValue("", "l"));
		right = Double.parseDouble(attributes.getValue("", "r"));
		top = Double.parseDouble(attributes.getValue("", "t"));
		bottom = Double.parseDouble(attributes.getValue("", "b"));
		header = Double.parseDouble(attributes.getValue("", "header"));
		footer = Double.parseDouble(attributes.getValue("", "footer"));
	}

	@Override
	public ElementNode createChild(String elementName) {
		throw new RuntimeException("Element 'CT_PageMargins' sholdn't have child element '" + elementName
				+ "'!");
	}

}
