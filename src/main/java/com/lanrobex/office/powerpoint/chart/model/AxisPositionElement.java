/*
 * Keeps the val attribute of an axis position element as a string and rejects any child element
 * with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_AxPos
 */
public class AxisPositionElement extends ElementNode {
	public String axisPosition;

	public AxisPositionElement() {
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		// The lookup uses an empty namespace URI, so only an unprefixed val attribute is matched.
		String val = attr.getValue("", "val");
		this.axisPosition = new String(val);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_AxPos' sholdn't have child element '" + name + "'!");
	}

}
