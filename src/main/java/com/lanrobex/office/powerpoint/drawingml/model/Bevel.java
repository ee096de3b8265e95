/*
 * Reads width, height and preset attributes over defaults of 76200, 76200 and "circle", and
 * refuses child elements.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Bevel extends ElementNode {
    public long width = 76200;
    public long height = 76200;
    public String preset = "circle";

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
        // Each attribute is optional. For example, w="50800" with h absent gives width 50800 and
        // height 76200, while a present non-numeric value throws NumberFormatException.
        String wStr = attrs.getValue("w");
        if (wStr != null)
            width = Long.parseLong(wStr);

        String hStr = attrs.getValue("h");
        if (hStr != null)
            height = Long.parseLong(hStr);

        String prstStr = attrs.getValue("prst");
        if (prstStr != null)
            preset = new String(prstStr);
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_Bevel' sholdn't have child element '" + name + "'!");
    }
}
