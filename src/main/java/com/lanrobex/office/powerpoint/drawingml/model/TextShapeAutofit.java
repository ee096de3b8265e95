package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Shape Auto-Fit. (Annotated)
 * <p>
 * This element specifies that a shape should be auto-fit to fully contain 
 * the text described within it. Auto-fitting is when text within a shape is 
 * scaled in order to contain all the text inside.
 * </p>
 */
public class TextShapeAutofit extends ElementNode {

    /**
     * The element carries no attributes. Its presence alone selects shape auto-fit.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // None
    }

    /**
     * Any child element throws a RuntimeException that names it.
     */
    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_TextShapeAutofit' sholdn't have child element '" + name + "'!");
    }

}
