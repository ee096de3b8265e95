/*
 * Stores the four arc attributes of an arcTo command as text, without parsing them into numbers;
 * the element takes no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DArcTo extends ElementNode
{

    public String widthRadius;
    public String heightRadius;
    public String startAngle;
    public String sweepAngle;

    public Path2DArcTo()
    {
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // Each attribute is read without a null check, so a missing wR, hR, stAng or swAng makes
        // new String throw a NullPointerException and stops parsing at that attribute.
        String tmpValue = attributes.getValue("wR");
        widthRadius = new String(tmpValue);
        tmpValue = attributes.getValue("hR");
        heightRadius = new String(tmpValue);
        tmpValue = attributes.getValue("stAng");
        startAngle = new String(tmpValue);
        tmpValue = attributes.getValue("swAng");
        sweepAngle = new String(tmpValue);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        throw new RuntimeException("Element 'CT_Path2DArcTo' sholdn't have child element '" + localName + "'!");
    }
}
