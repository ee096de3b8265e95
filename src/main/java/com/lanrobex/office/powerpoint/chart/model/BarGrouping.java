/*
 * Holds a bar grouping string that starts as "clustered" and is overwritten by the val attribute
 * if present.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_BarGrouping, "clustered" unless a val attribute is given
 */
public class BarGrouping extends ElementNode {
	public String grouping;

	public BarGrouping() {
		// Set at construction, so a grouping element without val still reports "clustered".
		this.grouping = "clustered";
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String val = attr.getValue("", "val");
		if (val != null)
			this.grouping = new String(val);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_BarGrouping' sholdn't have child element '" + name + "'!");
	}

}
