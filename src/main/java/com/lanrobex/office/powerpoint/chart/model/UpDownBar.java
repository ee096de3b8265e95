/*
 * Represents one set of up or down bars, whose only permitted child is spPr.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_UpDownBar
 */
public class UpDownBar extends ElementNode {
	public ShapeProperties shapeProperties;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// The guard throws before the field is touched, so a wrong tag leaves any earlier
		// shapeProperties intact.
		if (!"spPr".equals(name))
			throw new RuntimeException("Element 'CT_UpDownBar' sholdn't have child element '" + name + "'!");
		this.shapeProperties = new ShapeProperties();
		return this.shapeProperties;
	}

}
