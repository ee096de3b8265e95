/*
 * Holds the non-visual properties of a connection shape. cNvPr creates DrawingProperties and
 * cNvCxnSpPr creates NonVisualConnectorProperties, each kept in its own field. No attributes are
 * read, and any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * nvCxnSpPr (Non-Visual Properties for a Connection Shape)
 * This element specifies all non-visual properties for a connection shape.
 */
public class GvmlConnectorNonVisual extends ElementNode {

	public DrawingProperties drawingProperties;
	
	public NonVisualConnectorProperties connectorLocks;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        if ("cNvPr".equals(name)) {
        	drawingProperties = new DrawingProperties();
        	return drawingProperties;
        } else if ("cNvCxnSpPr".equals(name)) {
        	// The field is named connectorLocks, but it holds the whole
        	// NonVisualConnectorProperties node created from cNvCxnSpPr.
        	connectorLocks = new NonVisualConnectorProperties();
        	return connectorLocks;
        }
        throw new RuntimeException("Element 'CT_GvmlConnectorNonVisual' sholdn't have child element '" + name + "'!");
    }
}
