/*
 * Holds a size number read from the val attribute of an element that may have no children.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SecondPieSize extends ElementNode {

	/**
	 * The default value = 75;
	 */
	public long size = 75;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String t = atts.getValue("", "val");
		// A missing val keeps 75, while a present but non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		if (t != null) {
			size = Long.parseLong(t);
		}
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_SecondPieSize' sholdn't have child element '"
						+ qName + "'!");

	}

}
