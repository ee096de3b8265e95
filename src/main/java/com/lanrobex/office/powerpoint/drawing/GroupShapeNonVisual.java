/*
 * Holds the non-visual part of a group. createChild creates the drawing-properties or
 * group-properties child, keeps it in its field and returns it for the parser to fill. No
 * attributes are read, and an unknown child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.NonVisualGroupProps;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GroupShapeNonVisual extends ElementNode
{
    
    // children
    public DrawingProperties nonVisualDrawingProps;
    public NonVisualGroupProps groupProps;
    
    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {

    }

    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;
        
        if ("cNvPr".equals(name))
        {
            ret = nonVisualDrawingProps = new DrawingProperties();
        }
        else if ("cNvGrpSpPr".equals(name))
        {
            ret = groupProps = new NonVisualGroupProps();
        }
        else
        {
            throw new RuntimeException("Element 'CT_GroupShapeNonVisual' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }
}
