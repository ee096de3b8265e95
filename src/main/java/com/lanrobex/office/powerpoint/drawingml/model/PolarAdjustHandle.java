/*
 * Holds a polar adjust handle: six optional attributes kept as unparsed text, and a position point
 * from its pos child.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PolarAdjustHandle extends ElementNode
{

    /**
     * Each stays null when its attribute is absent; no check is made that a minimum is below its
     * maximum or that the values are numbers.
     */
    public String refRadius;
    public String minRadius;
    public String maxRadius;
    public String refAngle;
    public String minAngle;
    public String maxAngle;
    public AdjPoint2D position;

    public PolarAdjustHandle()
    {
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // Attribute names map onto fields as gdRefR to refRadius and gdRefAng to refAngle, while
        // minR, maxR, minAng and maxAng spell out Radius or Angle in the field name.
        String value = attributes.getValue("gdRefR");
        if(value != null)
            refRadius = new String(value);
        value = attributes.getValue("minR");
        if(value != null)
            minRadius = new String(value);
        value = attributes.getValue("maxR");
        if(value != null)
            maxRadius = new String(value);
        value = attributes.getValue("gdRefAng");
        if(value != null)
            refAngle = new String(value);
        value = attributes.getValue("minAng");
        if(value != null)
            minAngle = new String(value);
        value = attributes.getValue("maxAng");
        if(value != null)
            maxAngle = new String(value);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        // A repeated pos replaces the earlier point; position stays null with no pos child.
        if("pos".equals(localName))
        {
            position = new AdjPoint2D();
            return position;
        } else
        {
            throw new RuntimeException("Element 'CT_PolarAdjustHandle' sholdn't have child element '" + localName + "'!");
        }
    }
}
