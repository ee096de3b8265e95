package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Guid ID. (Annotated)
 * <p>
 * This element specifies a globally unique identifier.
 * </p>
 */
public class Guid extends ElementNode {

    /**
     * No attributes are read, and this node stores nothing of the identifier.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    /**
     * Any child element throws.
     */
    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'ST_Guid' sholdn't have child element '" + name + "'!");
    }
}
