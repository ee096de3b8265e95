/*
 * Models an element with no attributes and no children: parsing reads nothing from its attributes,
 * and any child element makes createChild throw a RuntimeException naming the child.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AlphaFloorEffect extends ElementNode
{

    public AlphaFloorEffect()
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
        throw new RuntimeException("Element 'CT_AlphaFloorEffect' sholdn't have child element '" + localName + "'!");
    }
}
