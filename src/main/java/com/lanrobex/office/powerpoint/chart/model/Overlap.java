/*
 * Holds an overlap amount read from the optional val attribute.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Overlap extends ElementNode {
	/**
	 * 0 stays when val is absent. Integer.parseInt accepts signed text, so "-30" gives -30, but
	 * "30%" throws a NumberFormatException.
	 */
	public int value = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("", "val");
		if (val != null)
			value = Integer.parseInt(val);
	}

	@Override
	public ElementNode createChild(String elementName) {
		throw new RuntimeException("Element 'CT_Overlap' sholdn't have child element '" + elementName
				+ "'!");
	}

}
