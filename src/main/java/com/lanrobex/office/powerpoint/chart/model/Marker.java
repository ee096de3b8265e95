/*
 * Holds a series marker. symbol, size, spPr and extLst children are each kept in one field, and
 * the marker has no attributes of its own.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Marker extends ElementNode {
	public MarkerStyle symbol;
	public MarkerSize size;
	public ShapeProperties shapeProperties;
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementNode createChild(String elementName) {
		// A repeated child replaces the earlier node, and an unknown name such as "dPt" throws a
		// RuntimeException.
		if ("symbol".equals(elementName)) {
			symbol = new MarkerStyle();
			return symbol;
		} else if ("size".equals(elementName)) {
			size = new MarkerSize();
			return size;
		} else if ("spPr".equals(elementName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("extLst".equals(elementName)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_Marker' sholdn't have child element '" + elementName + "'!");
	}
}
