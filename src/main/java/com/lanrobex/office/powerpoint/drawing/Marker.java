/*
 * Represents a point given by x and y child elements. Each is parsed into a MarkerCoordinateType
 * node that is stored in its field and returned for the parser to fill, and any other child throws
 * a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Marker extends ElementNode
{
    
    // children
    public MarkerCoordinateType x;
    /**
     * Stays null when the matching child is absent.
     */
    public MarkerCoordinateType y;
    
    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {
        
    }

    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;
        
        if ("x".equals(name))
        {
            ret = x = new MarkerCoordinateType();
        }
        else if ("y".equals(name))
        {
            ret = y = new MarkerCoordinateType();
        }
        else
        {
            throw new RuntimeException("Element 'CT_Marker' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }

}
