/*
 * Collects path children into a list of Path2D nodes in document order; the list element itself
 * has no attributes.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DList extends ElementNode
{

    public List<Path2D> paths;

    public Path2DList()
    {
        paths = new ArrayList<>();
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public ElementNode createChild(String localName)
    {
        // Each path child gets a new Path2D appended before it is returned; any other name throws
        // a RuntimeException and adds nothing.
        if("path".equals(localName))
        {
            Path2D path = new Path2D();
            paths.add(path);
            return path;
        } else
        {
            throw new RuntimeException("Element 'CT_Path2DList' sholdn't have child element '" + localName + "'!");
        }
    }
}
