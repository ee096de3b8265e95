/*
 * Holds a pic picture. Five child kinds fill five fields: non-visual properties, blipFill, shape
 * properties, style and an extension list. No attributes are read, and any other child name
 * throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * pic (Picture)
 * This element specifies the existence of a picture object within the document.
 */
public class GvmlPicture extends ElementNode {

	public GvmlPictureNonVisual nonVisualProperties;
	
	public BlipFill blipFill;
	
	public ShapeProperties shapeProperties;
	
	public ShapeStyle style;
	
	public ExtensionList extLst;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        if ("nvPicPr".equals(name)) {
        	nonVisualProperties = new GvmlPictureNonVisual();
        	return nonVisualProperties;
        } else if ("blipFill".equals(name)) {
        	blipFill = new BlipFill();
        	return blipFill;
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
        // This line is reached only when none of the five names matched.
        throw new RuntimeException("Element 'CT_GvmlPicture' sholdn't have child element '" + name + "'!");
    }
}
