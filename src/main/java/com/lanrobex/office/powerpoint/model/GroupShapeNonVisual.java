/*
 * Builds the non-visual part of a group shape. createChild maps cNvPr, cNvGrpSpPr and nvPr to
 * DrawingProperties, NonVisualGroupProps and AppNonVisualDrawingProps, keeps each in its field and
 * returns it. A repeated child replaces the earlier node, a missing one leaves null, and an
 * unknown name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.NonVisualGroupProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GroupShapeNonVisual
 */
public class GroupShapeNonVisual extends ElementNode {
	public DrawingProperties drawingProps;
	public NonVisualGroupProps groupProps;
	public AppNonVisualDrawingProps nvPr;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public ElementNode createChild(String name) {
		ElementNode child = null;
		
		if ("cNvPr".equals(name)) {
			drawingProps = new DrawingProperties();
			child = drawingProps;
		} else if ("cNvGrpSpPr".equals(name)) {
			groupProps = new NonVisualGroupProps();
			child = groupProps;
		} else if ("nvPr".equals(name)) {
			nvPr = new AppNonVisualDrawingProps();
			child = nvPr;
		} else {
			throw new RuntimeException("Element 'CT_GroupShapeNonVisual' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}

}
