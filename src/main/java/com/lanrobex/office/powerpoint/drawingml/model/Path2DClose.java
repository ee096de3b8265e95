/*
 * Represents a close command in a path: it reads no attributes, has no fields, and any child
 * element makes createChild throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DClose extends ElementNode
{

    public Path2DClose()
    {
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public ElementNode createChild(String localName)
    {
        throw new RuntimeException("Element 'CT_Path2DClose' sholdn't have child element '" + localName + "'!");
    }
}
