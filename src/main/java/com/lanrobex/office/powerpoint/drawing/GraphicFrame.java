/*
 * Holds one graphic frame. readAttributes keeps its macro and published flag, and createChild
 * builds the non-visual properties, the 2D transform and the graphic payload. Each child is stored
 * in a field and returned for the parser to fill, and a child with another name throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.GraphicalObject;
import com.lanrobex.office.powerpoint.drawingml.model.Transform2D;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GraphicFrame extends ElementNode
{
    
    // attributes
    public String macro;
    public boolean published = false;
    
    // children
    public GraphicFrameNonVisual nonVisualProps;
    public Transform2D transform;
    public GraphicalObject graphicData;
    
    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {
        String tmp;
        if ((tmp = attr.getValue("", "macro")) != null)
        {
            // The value is copied into a new String, so the field holds its own instance.
            macro = new String(tmp);
        }
        
        if ((tmp = attr.getValue("", "fPublished")) != null)
        {
            // 'true' in any case or '1' sets published, and any other present value clears it. A
            // missing attribute keeps false.
            published = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
    }

    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;
        
        if ("nvGraphicFramePr".equals(name))
        {
            ret = nonVisualProps = new GraphicFrameNonVisual();
        }
        else if ("xfrm".equals(name))
        {
            ret = transform = new Transform2D();
        }
        else if ("graphic".equals(name))
        {
            ret = graphicData = new GraphicalObject();
        }
        else
        {
            throw new RuntimeException("Element 'CT_GraphicFrame' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }

}
