/*
 * Reads an axis unit element's val attribute as a double and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_AxisUnit
 */
public class AxisUnitElement extends ElementNode {
	public double value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		// Parsing accepts text such as "2.5" or "1E3" (giving 1000.0), and unparseable text throws
		// NumberFormatException.
		this.value = Double.parseDouble(attr.getValue("", "val"));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_AxisUnit' sholdn't have child element '" + name + "'!");
	}

}
