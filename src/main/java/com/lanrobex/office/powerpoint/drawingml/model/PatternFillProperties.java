/*
 * Holds a pattern fill: the prst attribute as text and separate foreground and background Color2
 * nodes created from the fgClr and bgClr children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PatternFillProperties extends ElementNode
{

    public String presetName;
    public Color2 foreground;
    public Color2 background;

    public PatternFillProperties()
    {
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // presetName stays null when prst is absent.
        String tmpValue = attributes.getValue("prst");
        if(tmpValue != null)
            presetName = new String(tmpValue);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        ElementNode ret;
        // Each branch fills its own field, so the order of fgClr and bgClr in the input does not
        // matter; a repeated one replaces the earlier node.
        if("fgClr".equals(localName))
        {
            foreground = new Color2();
            ret = foreground;
        } else
        if("bgClr".equals(localName))
        {
            background = new Color2();
            ret = background;
        } else
        {
            throw new RuntimeException("Element 'CT_PatternFillProperties' sholdn't have child element '" + localName + "'!");
        }
        return ret;
    }
}
