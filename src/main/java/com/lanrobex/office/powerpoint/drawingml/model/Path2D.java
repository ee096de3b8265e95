/*
 * Parses one path element: its size and flag attributes, and an ordered list of drawing commands
 * built from its children. Each recognized child name maps to one command class, and the new
 * command is appended to commands before being returned, so the list keeps document order; moveTo,
 * lnTo, close gives three entries in that order.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2D extends ElementNode
{

    /**
     * Holds the six command types under the common ElementNode type, so a reader must check each
     * entry's class.
     */
    public List<ElementNode> commands;
    public long width;
    public long height;
    public String fill;
    public boolean stroke;
    public boolean extrusionOk;

    public Path2D()
    {
        commands = new ArrayList<>();
        // width and height stay 0 when w or h is absent; fill defaults to norm and both flags to
        // true.
        width = 0L;
        height = 0L;
        fill = "norm";
        stroke = true;
        extrusionOk = true;
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // w and h are parsed as long and throw NumberFormatException on non-integer text.
        String strVal = attributes.getValue("w");
        if(strVal != null)
            width = Long.parseLong(strVal);
        strVal = attributes.getValue("h");
        if(strVal != null)
            height = Long.parseLong(strVal);
        strVal = attributes.getValue("fill");
        if(strVal != null)
            fill = new String(strVal);
        strVal = attributes.getValue("stroke");
        if(strVal != null)
            stroke = Boolean.parseBoolean(strVal) | "1".equals(strVal);
        strVal = attributes.getValue("extrusionOk");
        if(strVal != null)
            extrusionOk = Boolean.parseBoolean(strVal) | "1".equals(strVal);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        ElementNode node;
        if("close".equals(localName))
        {
            node = new Path2DClose();
            commands.add(node);
        } else
        if("moveTo".equals(localName))
        {
            node = new Path2DMoveTo();
            commands.add(node);
        } else
        if("lnTo".equals(localName))
        {
            node = new Path2DLineTo();
            commands.add(node);
        } else
        if("arcTo".equals(localName))
        {
            node = new Path2DArcTo();
            commands.add(node);
        } else
        if("quadBezTo".equals(localName))
        {
            node = new Path2DQuadBezierTo();
            commands.add(node);
        } else
        if("cubicBezTo".equals(localName))
        {
            node = new Path2DCubicBezierTo();
            commands.add(node);
        } else
        {
            // An unknown child throws before anything is added, so commands holds only recognized
            // commands.
            throw new RuntimeException("Element 'CT_Path2D' sholdn't have child element '" + localName + "'!");
        }
        return node;
    }
}
