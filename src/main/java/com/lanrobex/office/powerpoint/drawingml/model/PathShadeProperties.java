/*
 * Stores a path shade element's path attribute as text and an optional RelativeRect built from its
 * fillToRect child.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PathShadeProperties extends ElementNode
{

    public String path;
    public RelativeRect fillToRect;

    public PathShadeProperties()
    {
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // Without a path attribute the field stays null; the value is kept as given, not checked
        // against any set of names.
        String strValue = attributes.getValue("path");
        if(strValue != null)
            path = new String(strValue);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        // A repeated fillToRect replaces the earlier one; other child names throw.
        if("fillToRect".equals(localName))
        {
            fillToRect = new RelativeRect();
            return fillToRect;
        } else
        {
            throw new RuntimeException("Element 'CT_PathShadeProperties' sholdn't have child element '" + localName + "'!");
        }
    }
}
