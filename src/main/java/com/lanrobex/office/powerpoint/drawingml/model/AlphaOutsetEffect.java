/*
 * Stores one element's "rad" attribute as a long and throws a RuntimeException for any child
 * element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AlphaOutsetEffect extends ElementNode {

    /**
     * Stays 0 when "rad" is absent. A present value such as "12700" becomes 12700L, and a
     * non-numeric one makes Long.parseLong throw NumberFormatException.
     */
    public long radius = 0;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
        String radiusStr = attrs.getValue("rad");
        if (radiusStr != null)
            radius = Long.parseLong(radiusStr);
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_AlphaOutsetEffect' sholdn't have child element '" + name + "'!");
    }
}
