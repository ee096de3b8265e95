/*
 * Holds a time unit string that defaults to "days" and is replaced by the val attribute when
 * present.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_TimeUnit, "days" unless a val attribute is given
 */
public class TimeUnitElement extends ElementNode {
	public String timeUnit;

	public TimeUnitElement() {
		this.timeUnit = "days";
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String val = attr.getValue("", "val");
		// A missing val makes getValue return null, so the "days" default is kept.
		if (val != null)
			this.timeUnit = new String(val);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TimeUnit' sholdn't have child element '" + name + "'!");
	}

}
