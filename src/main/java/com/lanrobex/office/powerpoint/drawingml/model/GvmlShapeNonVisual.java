/*
 * Holds the non-visual properties of a shape. cNvPr creates DrawingProperties and cNvSpPr creates
 * NonVisualShapeProps. No attributes are read, and any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * nvSpPr (Non-Visual Properties for a Shape)
 * This element specifies all non-visual properties for a shape.
 */
public class GvmlShapeNonVisual extends ElementNode {

	public DrawingProperties drawingProperties;
	
	public NonVisualShapeProps shapeLocks;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        if ("cNvPr".equals(name)) {
        	drawingProperties = new DrawingProperties();
        	return drawingProperties;
        } else if ("cNvSpPr".equals(name)) {
        	// The field is named shapeLocks but stores the whole NonVisualShapeProps node, and a
        	// repeat replaces it.
        	shapeLocks = new NonVisualShapeProps();
        	return shapeLocks;
        }
        throw new RuntimeException("Element 'CT_GvmlShapeNonVisual' sholdn't have child element '" + name + "'!");
    }
}
