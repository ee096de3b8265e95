/*
 * Holds the non-visual properties of a graphic frame. cNvPr creates DrawingProperties and
 * cNvGraphicFramePr creates GraphicFrameProperties. No attributes are read, and any other child
 * throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * nvGraphicFramePr (Non-Visual Properties for a Graphic Frame)
 * This element specifies all non-visual properties for a graphic frame.
 */
public class GvmlGraphicFrameNonVisual extends ElementNode {

	public DrawingProperties drawingProperties;
	
	public GraphicFrameProperties frameLocks;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        if ("cNvPr".equals(name)) {
        	drawingProperties = new DrawingProperties();
        	return drawingProperties;
        } else if ("cNvGraphicFramePr".equals(name)) {
        	// The field is named frameLocks, but it stores the whole GraphicFrameProperties node.
        	// A repeated element replaces the earlier one.
        	frameLocks = new GraphicFrameProperties();
        	return frameLocks;
        }
        throw new RuntimeException("Element 'CT_GvmlGraphicFrameNonVisual' sholdn't have child element '" + name + "'!");
    }
}
