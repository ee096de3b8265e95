/*
 * Holds one picture element. readAttributes keeps its macro and published flag, and createChild
 * builds the non-visual properties, image fill, shape properties and style. Each child is stored
 * in a field and returned for the parser to fill, and names outside that set throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.BlipFill;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeStyle;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Picture extends ElementNode
{
    
    // attributes
    public String macro;
    public boolean published = false;
    
    // children
    public PictureNonVisual nonVisualPictureProps;
    public BlipFill blipFill;
    public ShapeProperties shapeProps;
    public ShapeStyle style;
    
    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {
        String tmp;
        // Only attributes without a namespace are found, because the lookup passes an empty
        // namespace URI with the local name.
        if ((tmp = attr.getValue("", "macro")) != null)
        {
            macro = new String(tmp);
        }
        
        if ((tmp = attr.getValue("", "fPublished")) != null)
        {
            // 'true' in any letter case or '1' gives true, and any other present value gives
            // false. A missing attribute keeps false.
            published = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
    }
    
    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;
        
        if ("nvPicPr".equals(name))
        {
            ret = nonVisualPictureProps = new PictureNonVisual();
        }
        else if ("blipFill".equals(name))
        {
            ret = blipFill = new BlipFill();
        }
        else if ("spPr".equals(name))
        {
            ret = shapeProps = new ShapeProperties();
        }
        else if ("style".equals(name))
        {
            ret = style = new ShapeStyle();
        }
        else
        {
            throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }

}
