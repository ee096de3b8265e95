/*
 * Holds a style number parsed from the val attribute of an element without children.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StyleValue extends ElementNode {

	public long value;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// No default applies, so a missing val reaches Long.parseLong as null and throws
		// NumberFormatException.
		value = Long.parseLong(atts.getValue("", "val"));
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_Style' sholdn't have child element '" + qName
						+ "'!");

	}

}
