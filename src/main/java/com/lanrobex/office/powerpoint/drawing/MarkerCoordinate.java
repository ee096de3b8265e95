/*
 * A leaf node that reads no attributes and accepts no children: createChild always throws a
 * RuntimeException naming the rejected child.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MarkerCoordinate extends ElementNode
{

    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {

    }

    @Override
    public ElementNode createChild(String name)
    {
        throw new RuntimeException("Element 'ST_MarkerCoordinate' sholdn't have child element '" + name + "'!");
    }

}
