/*
 * Models the empty grpFill element: it reads no attributes and throws a RuntimeException for any
 * child, so only its presence carries information.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * grpFill (Group Fill)
 */
public class GroupFill extends ElementNode {

    @Override
    public void parseAttributes(Attributes attributes) throws SAXException {

    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_GroupFillProperties' sholdn't have child element '" + name + "'!");

    }
}
