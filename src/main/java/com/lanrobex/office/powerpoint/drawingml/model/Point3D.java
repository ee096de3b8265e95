/*
 * Parses a point from required x, y and z attributes into long fields; any child element throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Point3D extends ElementNode
{

    public long x;
    public long y;
    public long z;

    public Point3D()
    {
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // Long.parseLong throws NumberFormatException for a missing or non-integer value; fields
        // are assigned in order, so a bad z still leaves x and y set.
        x = Long.parseLong(attributes.getValue("x"));
        y = Long.parseLong(attributes.getValue("y"));
        z = Long.parseLong(attributes.getValue("z"));
    }

    @Override
    public ElementNode createChild(String localName)
    {
        throw new RuntimeException("Element 'CT_Point3D' sholdn't have child element '" + localName + "'!");
    }
}
