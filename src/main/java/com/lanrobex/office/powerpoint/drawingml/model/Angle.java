/*
 * Parses a "val" attribute into an int, keeps the ColorTransform passed to the constructor, and
 * accepts no child elements.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.common.ColorTransform;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Angle extends ElementNode {
    public int value;
    /**
     * Only the constructor sets this reference, and nothing in this class reads or changes it.
     */
    public ColorTransform context;

    public Angle(ColorTransform context) {
        super();
        this.context = context;
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
        // "val" is required. "5400000" parses to 5400000, but a missing or non-integer value such
        // as "90.5" makes Integer.parseInt throw NumberFormatException.
        value = Integer.parseInt(attrs.getValue("val"));
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_Angle' sholdn't have child element '" + name + "'!");
    }
}
