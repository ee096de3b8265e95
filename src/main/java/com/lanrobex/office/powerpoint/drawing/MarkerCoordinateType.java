/*
 * Leaf node for one marker coordinate. It reads no attributes, rejects any child, and gets its
 * number from the element text through setText.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MarkerCoordinateType extends ElementNode implements SchemaElementHandler
{

    public double value;

    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {
    }

    @Override
    public void setText(String text)
    {
        // the coordinate is the element's text
        value = Double.parseDouble(text);
    }

    @Override
    public ElementNode createChild(String name)
    {
        throw new RuntimeException("Element 'ST_MarkerCoordinateType' sholdn't have child element '" + name + "'!");
    }
}
