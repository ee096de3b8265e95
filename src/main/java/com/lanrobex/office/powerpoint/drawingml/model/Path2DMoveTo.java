/*
 * Holds the single point of a moveTo command, built from its pt child; the element reads no
 * attributes.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DMoveTo extends ElementNode
{

    public AdjPoint2D point;

    public Path2DMoveTo()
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
        // Later pt children overwrite earlier ones; with no pt child the point stays null, and
        // other names throw.
        if("pt".equals(localName))
        {
            point = new AdjPoint2D();
            return point;
        } else
        {
            throw new RuntimeException("Element 'CT_Path2DMoveTo' sholdn't have child element '" + localName + "'!");
        }
    }
}
