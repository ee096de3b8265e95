/*
 * Holds the non-visual properties of a group shape. cNvPr creates DrawingProperties and cNvGrpSpPr
 * creates NonVisualGroupProps. No attributes are read, and any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * nvGrpSpPr (Non-Visual Properties for a Group Shape)
 * This element specifies all non-visual properties for a group shape.
 */
public class GvmlGroupShapeNonVisual extends ElementNode {

	public DrawingProperties drawingProperties;
	
	public NonVisualGroupProps groupShapeLocks;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        if ("cNvPr".equals(name)) {
        	drawingProperties = new DrawingProperties();
        	return drawingProperties;
        } else if ("cNvGrpSpPr".equals(name)) {
        	// The field is named groupShapeLocks but stores the whole NonVisualGroupProps node. A
        	// repeated element replaces the earlier one.
        	groupShapeLocks = new NonVisualGroupProps();
        	return groupShapeLocks;
        }
        throw new RuntimeException("Element 'CT_GvmlGroupShapeNonVisual' sholdn't have child element '" + name + "'!");
    }
}
