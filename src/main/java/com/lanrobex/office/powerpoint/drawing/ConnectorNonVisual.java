/*
 * Collects the non-visual part of a connector. createChild recognises the drawing-properties and
 * connector-properties children, stores each in its field and returns it for the parser to fill.
 * It reads no attributes, and a child name it does not know ends parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.NonVisualConnectorProperties;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConnectorNonVisual extends ElementNode
{
    
    // children
    public DrawingProperties nonVisualDrawingProps;
    public NonVisualConnectorProperties connectorProps;
    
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
        else if("cNvCxnSpPr".equals(name))
        {
            ret = connectorProps = new NonVisualConnectorProperties();
        }
        else
        {
            throw new RuntimeException("Element 'CT_ConnectorNonVisual' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }
}
