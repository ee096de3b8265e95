/*
 * Parses a point from required x and y attributes into long fields; the element takes no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Point2D extends ElementNode
{

    public long x;
    public long y;

    public Point2D()
    {
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // Both attributes are required: a missing one or non-integer text makes Long.parseLong
        // throw NumberFormatException, and x is set before y is read.
        x = Long.parseLong(attributes.getValue("x"));
        y = Long.parseLong(attributes.getValue("y"));
    }

    @Override
    public ElementNode createChild(String localName)
    {
        throw new RuntimeException("Element 'CT_Point2D' sholdn't have child element '" + localName + "'!");
    }
}
