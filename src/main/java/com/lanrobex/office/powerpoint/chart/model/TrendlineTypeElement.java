/*
 * Holds a trendline type string that defaults to "linear" and takes the val attribute when it is
 * given.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_TrendlineType, "linear" unless a val attribute is given
 */
public class TrendlineTypeElement extends ElementNode {
	public String type;

	public TrendlineTypeElement() {
		this.type = "linear";
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String val = attr.getValue("", "val");
		// getValue gives null when val is absent, which leaves "linear" in place.
		if (val != null)
			this.type = new String(val);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TrendlineType' sholdn't have child element '" + name + "'!");
	}

}
