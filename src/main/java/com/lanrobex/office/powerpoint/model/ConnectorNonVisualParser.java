/*
 * Groups the non-visual parts of a connector into three fields, one per accepted child: drawing
 * properties, connector properties and application properties. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.NonVisualConnectorProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConnectorNonVisualParser extends ElementNode {


	public DrawingProperties cNvPr;

	public NonVisualConnectorProperties cNvCxnSpPr;

	public AppNonVisualDrawingProps nvPr;

	/**
	 * Attributes are ignored, so none of them affect this node.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		// Each accepted name creates a fresh object, stores it and returns it. A repeated name
		// overwrites the field, and unknown names throw a RuntimeException.
		if ("cNvPr".equals(name)) {
			cNvPr = new DrawingProperties();
			child = cNvPr;
		} else if ("cNvCxnSpPr".equals(name)) {
			cNvCxnSpPr = new NonVisualConnectorProperties();
			child = cNvCxnSpPr;
		} else if ("nvPr".equals(name)) {
			nvPr = new AppNonVisualDrawingProps();
			child = nvPr;
		} else
			throw new RuntimeException("Element 'CT_ConnectorNonVisual' sholdn't have child element '" + name + "'!");
		return child;
	}

}
