/*
 * Holds a split type string from the val attribute of an element that takes no children.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SplitType extends ElementNode {

	/**
	 * The default value = auto;
	 */
	public String type = "auto";

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String t = atts.getValue("", "val");
		// If val is absent, the field stays auto.
		if (t != null) {
			type = new String(t);
		}
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_SplitType' sholdn't have child element '" + qName
						+ "'!");

	}

}
