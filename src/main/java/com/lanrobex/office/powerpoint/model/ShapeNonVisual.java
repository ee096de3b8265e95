/*
 * Groups a shape's non-visual children, with no attributes read. createChild builds a
 * DrawingProperties, NonVisualShapeProps or AppNonVisualDrawingProps node for cNvPr, cNvSpPr or
 * nvPr and keeps it in the field of the same name.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.NonVisualShapeProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeNonVisual extends ElementNode {

	public DrawingProperties cNvPr;

	public NonVisualShapeProps cNvSpPr;

	public AppNonVisualDrawingProps nvPr;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		if ("cNvPr".equals(name)) {
			cNvPr = new DrawingProperties();
			return cNvPr;
		}
		if ("cNvSpPr".equals(name)) {
			cNvSpPr = new NonVisualShapeProps();
			return cNvSpPr;
		}
		if ("nvPr".equals(name)) {
			nvPr = new AppNonVisualDrawingProps();
			return nvPr;
		}

		// Any other child name throws, and a repeated name replaces the stored node.
		throw new RuntimeException("Element 'CT_ShapeNonVisual' sholdn't have child element '" + name + "'!");
	}

}
