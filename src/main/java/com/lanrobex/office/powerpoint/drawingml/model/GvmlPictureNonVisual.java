/*
 * Holds the non-visual properties of a picture. cNvPr creates DrawingProperties and cNvPicPr
 * creates NonVisualPictureProperties. No attributes are read, and any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * nvPicPr (Non-Visual Picture Properties)
 * This element specifies all non-visual properties for a picture.
 */
public class GvmlPictureNonVisual extends ElementNode {

	public DrawingProperties drawingProperties;
	
	public NonVisualPictureProperties pictureLocks;

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        if ("cNvPr".equals(name)) {
        	drawingProperties = new DrawingProperties();
        	return drawingProperties;
        } else if ("cNvPicPr".equals(name)) {
        	// The field is named pictureLocks but stores the whole NonVisualPictureProperties
        	// node, and a repeat replaces it.
        	pictureLocks = new NonVisualPictureProperties();
        	return pictureLocks;
        }
        throw new RuntimeException("Element 'CT_GvmlPictureNonVisual' sholdn't have child element '" + name + "'!");
    }
}
