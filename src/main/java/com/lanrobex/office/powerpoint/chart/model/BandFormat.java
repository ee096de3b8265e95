/*
 * Represents one band format, made of an index and optional shape properties, each created when
 * the parser reports its child tag.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_BandFmt
 */
public class BandFormat extends ElementNode {
	public UnsignedIntElement index;
	public ShapeProperties shapeProperties;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Each matching tag builds a new node and stores it, so a repeated idx or spPr replaces
		// the earlier one, and the returned node is what the parser fills next.
		ElementNode element;
		if ("idx".equals(name)) {
			this.index = new UnsignedIntElement();
			element = this.index;
		} else if ("spPr".equals(name)) {
			this.shapeProperties = new ShapeProperties();
			element = this.shapeProperties;
		} else
			throw new RuntimeException("Element 'CT_BandFmt' sholdn't have child element '" + name + "'!");
		return element;
	}

}
