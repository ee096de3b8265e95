/*
 * Holds one connector element. readAttributes takes its macro and published flag, and createChild
 * builds its non-visual, shape-property and style children, each kept in its own field. Absent
 * attributes keep the defaults: a null macro and published false.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeStyle;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Connector extends ElementNode
{
    
    // attributes
    public String macro;
    public boolean published = false;
    
    // children
    public ConnectorNonVisual nonVisualProps;
    public ShapeProperties shapeProps;
    public ShapeStyle style;
    
    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {
        String tmp;
        // The lookup passes an empty namespace URI with the local name, so only unqualified
        // attributes are found.
        if ((tmp = attr.getValue("", "macro")) != null)
        {
            macro = new String(tmp);
        }
        
        if ((tmp = attr.getValue("", "fPublished")) != null)
        {
            // Both 'true' in any letter case and '1' set the flag, so fPublished="1" gives true.
            // Any other present value, such as '0' or 'yes', clears it.
            published = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
    }
    
    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;
        
        if ("nvCxnSpPr".equals(name))
        {
            ret = nonVisualProps = new ConnectorNonVisual();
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
            throw new RuntimeException("Element 'CT_Connector' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }
}
