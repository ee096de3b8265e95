/*
 * Holds one shape element. readAttributes takes its macro, text link and two flags, and
 * createChild builds the non-visual properties, shape properties, style and text body. Each child
 * is stored in a field and returned for the parser to fill, and an unknown child name throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeStyle;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Shape extends ElementNode
{

    // attributes
    public String macro;
    public String textlink;
    /**
     * Defaults to true and keeps that value when fLocksText is absent, unlike published, which
     * defaults to false.
     */
    public boolean locksText = true;
    public boolean published = false;

    // children
    public ShapeNonVisual nonVisualProps;
    public ShapeProperties shapeProps;
    public ShapeStyle style;
    public TextBody textBody;

    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {
        String tmp;
        // Attributes are looked up with an empty namespace URI, so only unqualified ones are read.
        // Missing ones leave the field defaults in place.
        if ((tmp = attr.getValue("", "macro")) != null)
        {
            macro = new String(tmp);
        }

        if ((tmp = attr.getValue("", "textlink")) != null)
        {
            textlink = new String(tmp);
        }

        if ((tmp = attr.getValue("", "fLocksText")) != null)
        {
            // 'true' in any case or '1' gives true, and any other present value gives false; for
            // example, fLocksText="0" gives false.
            locksText = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

        if ((tmp = attr.getValue("", "fPublished")) != null)
        {
            published = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
    }

    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;

        if ("nvSpPr".equals(name))
        {
            ret = nonVisualProps = new ShapeNonVisual();
        }
        else if ("spPr".equals(name))
        {
            ret = shapeProps = new ShapeProperties();
        }
        else if ("style".equals(name))
        {
            ret = style = new ShapeStyle();
        }
        else if ("txBody".equals(name))
        {
            ret = textBody = new TextBody();
        }
        else
        {
            throw new RuntimeException("Element 'CT_Shape' sholdn't have child element '" + name + "'!");
        }

        return ret;
    }

}
