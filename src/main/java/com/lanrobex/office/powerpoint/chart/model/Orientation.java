/*
 * Holds an axis orientation, taken as text from the optional val attribute.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Orientation extends ElementNode {
	/**
	 * "minMax" stays when val is absent; any other text is copied as it stands, with no check
	 * against known values.
	 */
	public String orientation = "minMax";

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("", "val");
		if (val != null) {
			orientation = new String(val);
		}
	}

	@Override
	public ElementNode createChild(String elementName) {
		throw new RuntimeException("Element 'CT_Orientation' sholdn't have child element '" + elementName
				+ "'!");
	}

}
