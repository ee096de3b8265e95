/*
 * Holds where tick labels sit, as a string from the val attribute. createChild throws for any
 * child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TickLabelPosition extends ElementNode {

	/**
	 * The default value = nextTo;
	 */
	public String value = "nextTo";

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String t = atts.getValue("", "val");
		// A missing val leaves the default, nextTo, in place.
		if (t != null) {
			value = new String(t);
		}
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_TickLblPos' sholdn't have child element '"
						+ qName + "'!");

	}

}
