/*
 * Holds a skip count parsed from the val attribute. The element takes no children.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SkipValue extends ElementNode {

	public long value;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// There is no null check or default here, so a missing val reaches Long.parseLong as null
		// and throws NumberFormatException.
		value = Long.parseLong(atts.getValue("", "val"));
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_Skip' sholdn't have child element '" + qName
						+ "'!");

	}

}
