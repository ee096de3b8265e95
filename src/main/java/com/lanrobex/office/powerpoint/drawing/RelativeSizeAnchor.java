/*
 * Builds the node for one relative-size anchor. createChild creates the start and end markers and
 * the shape-kind children, keeps each in its own field and returns it so the parser can fill it.
 * No attributes are read, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RelativeSizeAnchor extends ElementNode
{

    // anchors
    public Marker fromMarker;
    public Marker toMarker;

    // shapes
    public Shape shape;
    public GroupShape groupShape;
    public GraphicFrame graphicFrame;
    public Connector connector;
    public Picture picture;

    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {

    }

    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;

        // Each branch stores the new node first and then returns that same object, so later
        // parsing into it shows through the field.
        if ("from".equals(name))
        {
            fromMarker = new Marker();
            ret = fromMarker;
        }
        else if ("to".equals(name))
        {
            toMarker = new Marker();
            ret = toMarker;
        }
        // shapes
        else if ("sp".equals(name))
        {
            shape = new Shape();
            ret = shape;
        }
        else if ("grpSp".equals(name))
        {
            groupShape = new GroupShape();
            ret = groupShape;
        }
        else if ("graphicFrame".equals(name))
        {
            graphicFrame = new GraphicFrame();
            ret = graphicFrame;
        }
        else if ("cxnSp".equals(name))
        {
            connector = new Connector();
            ret = connector;
        }
        else if ("pic".equals(name))
        {
            picture = new Picture();
            ret = picture;
        }
        else
        {
            throw new RuntimeException("Element 'CT_RelSizeAnchor' sholdn't have child element '" + name + "'!");
        }

        return ret;
    }

}
