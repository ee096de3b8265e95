package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * useSpRect (Use Shape Bounding Rectangle for Text Bounding Rectangle)
 * This element has no attributes and no children; its presence is the information.
 */
public class GvmlUseShapeRectangle extends ElementNode {

    /**
     * Nothing is read here. Creating the node is what records the element.
     */
    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {
    }

    /**
     * The element has no children, so any child throws a RuntimeException.
     */
    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_GvmlUseShapeRectangle' sholdn't have child element '" + name + "'!");
    }
}
