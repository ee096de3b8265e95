/*
 * Holds the kind of secondary plot, taken as text from the optional val attribute.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OfPieType extends ElementNode {
	/**
	 * "pie" stays when val is absent; any other text is copied as it stands, without checking.
	 */
	public String type = "pie";

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("", "val");
		if (val != null) {
			type = new String(val);
		}
	}

	@Override
	public ElementNode createChild(String elementName) {
		throw new RuntimeException("Element 'CT_OfPieType' sholdn't have child element '" + elementName + "'!");
	}

}
