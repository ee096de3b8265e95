/*
 * Holds a cxnSp connection shape. Four child kinds fill four fields: non-visual properties, shape
 * properties, style and an extension list. No attributes are read, and any other child name
 * throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * cxnSp (Connection Shape)
 * This element specifies the existence of a connection shape within the document.
 */
public class GvmlConnector extends ElementNode {

	public GvmlConnectorNonVisual nonVisualProperties;
	
	public ShapeProperties shapeProperties;
	
	public ShapeStyle style;
	
	public ExtensionList extLst;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        // Each match creates a fresh node, stores it in its field (replacing any earlier one) and
        // returns it.
        if ("nvCxnSpPr".equals(name)) {
        	nonVisualProperties = new GvmlConnectorNonVisual();
        	return nonVisualProperties;
        } else if ("spPr".equals(name)) {
        	shapeProperties = new ShapeProperties();
        	return shapeProperties;
        } else if ("style".equals(name)) {
        	style = new ShapeStyle();
        	return style;
        } else if ("extLst".equals(name)) {
            extLst = new ExtensionList();
            return extLst;
        }
        // Reaching this line means none of the four names matched, so the whole parse stops here.
        throw new RuntimeException("Element 'CT_GvmlConnector' sholdn't have child element '" + name + "'!");
    }
}
