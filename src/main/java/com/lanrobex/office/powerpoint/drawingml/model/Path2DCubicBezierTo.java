/*
 * Collects the pt children of a cubic Bezier command as AdjPoint2D nodes in document order; the
 * element has no attributes to read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DCubicBezierTo extends ElementNode
{

    public List<AdjPoint2D> points;

    public Path2DCubicBezierTo()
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
        // The number of points is not checked here: any count of pt children, including none, is
        // accepted, while other names throw.
        if("pt".equals(localName))
        {
            AdjPoint2D point = new AdjPoint2D();
            points.add(point);
            return point;
        } else
        {
            throw new RuntimeException("Element 'CT_Path2DCubicBezierTo' sholdn't have child element '" + localName + "'!");
        }
    }
}
