/*
 * Holds a bar direction string that starts as "col" and takes the val attribute when one is
 * present.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_BarDir, "col" unless a val attribute is given
 */
public class BarDirection extends ElementNode {
	public String direction;

	public BarDirection() {
		this.direction = "col";
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String val = attr.getValue("", "val");
		// getValue returns null for a missing attribute, so the default "col" survives an element
		// without val.
		if (val != null)
			this.direction = new String(val);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_BarDir' sholdn't have child element '" + name + "'!");
	}

}
