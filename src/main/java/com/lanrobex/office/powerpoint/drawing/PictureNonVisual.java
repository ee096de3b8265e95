/*
 * Collects the non-visual part of a picture. createChild builds the drawing-properties and
 * picture-properties children, stores each in its field and returns it for the parser to populate.
 * It reads no attributes, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.NonVisualPictureProperties;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureNonVisual extends ElementNode
{
    
    // children
    public DrawingProperties nonVisualDrawingProps;
    public NonVisualPictureProperties pictureProps;
    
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
        else if("cNvPicPr".equals(name))
        {
            ret = pictureProps = new NonVisualPictureProperties();
        }
        else
        {
            throw new RuntimeException("Element 'CT_PictureNonVisual' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }
}
