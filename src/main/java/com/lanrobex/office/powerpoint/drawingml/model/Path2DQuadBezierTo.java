/*
 * Collects the pt children of a quadratic Bezier command as AdjPoint2D nodes, appended in document
 * order; no attributes are read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DQuadBezierTo extends ElementNode
{

    public List<AdjPoint2D> points;

    public Path2DQuadBezierTo()
    {
        points = new ArrayList<>();
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public ElementNode createChild(String localName)
    {
        // No limit on the number of points is enforced here; every pt child adds an entry, and any
        // other child name throws a RuntimeException.
        if("pt".equals(localName))
        {
            AdjPoint2D point = new AdjPoint2D();
            points.add(point);
            return point;
        } else
        {
            throw new RuntimeException("Element 'CT_Path2DQuadBezierTo' sholdn't have child element '" + localName + "'!");
        }
    }
}
