/*
 * Holds a required integer val attribute together with the ColorTransform passed at construction,
 * which this class keeps but does not use.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.common.ColorTransform;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PositiveFixedPercentage extends ElementNode
{
	public ColorTransform context;
    public int value;

    public PositiveFixedPercentage(ColorTransform context)
    {
    	this.context = context;
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // Integer.parseInt throws NumberFormatException for a missing val or non-integer text; the
        // parsed value is stored as is, with no range check.
        String val = attributes.getValue("val");
        value = Integer.parseInt(val);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        throw new RuntimeException("Element 'CT_PositiveFixedPercentage' sholdn't have child element '" + localName + "'!");
    }
}
