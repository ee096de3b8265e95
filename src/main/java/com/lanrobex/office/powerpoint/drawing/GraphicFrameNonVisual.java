/*
 * Gathers the non-visual side of a graphic frame. createChild builds the drawing-properties and
 * frame-properties children, keeps each in a field and hands it back for the parser to populate.
 * No attributes are read, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicFrameProperties;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GraphicFrameNonVisual extends ElementNode
{
    
    // children
    public DrawingProperties nonVisualDrawingProps;
    public GraphicFrameProperties graphicFrameProps;
    
    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {
        
    }
    
    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;
        
        // Names are compared exactly and case-sensitively, so a name carrying a prefix or
        // different casing falls through to the exception.
        if ("cNvPr".equals(name))
        {
            ret = nonVisualDrawingProps = new DrawingProperties();
        }
        else if ("cNvGraphicFramePr".equals(name))
        {
            ret = graphicFrameProps = new GraphicFrameProperties();
        }
        else
        {
            throw new RuntimeException("Element 'CT_GraphicFrameNonVisual' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }

}
