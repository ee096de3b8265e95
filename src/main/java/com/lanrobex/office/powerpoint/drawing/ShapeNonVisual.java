/*
 * Gathers the non-visual side of a shape. createChild builds the drawing-properties and
 * shape-properties children, stores each in its field and returns it for the parser to fill in. No
 * attributes are read, and a child name outside those two throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.NonVisualShapeProps;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeNonVisual extends ElementNode
{
    
    // children
    public DrawingProperties nonVisualDrawingProps;
    public NonVisualShapeProps nonVisualShapeProps;
    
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
        else if ("cNvSpPr".equals(name))
        {
            ret = nonVisualShapeProps = new NonVisualShapeProps();
        }
        else
        {
            throw new RuntimeException("Element 'CT_ShapeNonVisual' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }
}
