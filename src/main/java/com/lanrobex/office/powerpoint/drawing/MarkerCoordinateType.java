package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Leaf node holding one coordinate as a double.
 */
public class MarkerCoordinateType extends ElementNode
{

    public double value;

    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {
        // the coordinate is read from the attribute with an empty local name
        value = Double.parseDouble(attr.getValue("", ""));
    }

    @Override
    public ElementNode createChild(String name)
    {
        // Leaf element: any child aborts parsing.
        throw new RuntimeException("Element 'ST_MarkerCoordinateType' sholdn't have child element '" + name + "'!");
    }
}
