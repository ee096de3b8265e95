/*
 * Wraps a line element whose only permitted child is a shape properties block, which is created,
 * stored and returned when spPr arrives.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_ChartLines (Chart Lines)
 *
 */
public class ChartLines extends ElementNode {

	/**
	 * spPr (Shape Properties)
	 */
	public ShapeProperties shapeProperties;

	public ChartLines() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qname) {
		ElementNode en;
		if ("spPr".equals(qname)) {
			shapeProperties = new ShapeProperties();
			en = shapeProperties;
		} else {
			// Any other child, such as txPr, throws an unchecked exception naming the tag.
			throw new RuntimeException("Element 'CT_ChartLines' sholdn't have child element '" + qname + "'!");
		}
		return en;
	}
}
