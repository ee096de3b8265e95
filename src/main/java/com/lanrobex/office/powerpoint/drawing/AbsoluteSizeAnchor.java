/*
 * Builds the node for one absolute-size anchor as the document is parsed. The parser passes each
 * child element name to createChild, which makes the matching node, keeps it in a public field and
 * returns it so the caller can fill it in. Any child name outside the marker, extent and shape set
 * ends parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.model.PositiveSize2D;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AbsoluteSizeAnchor extends ElementNode
{

    // anchors
    public Marker fromMarker;

    // shapes
    public Shape shape;
    public GroupShape groupShape;
    public GraphicFrame graphicFrame;
    public Connector connector;
    public Picture picture;
    public PositiveSize2D extent;

    /**
     * No attributes of this element are read, so nothing is stored.
     */
    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {

    }

    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;
        if ("from".equals(name))
        {
            // The chained assignment stores the node and returns the same object, so whatever the
            // parser later puts into it shows through the field. A second 'from' child replaces
            // the first.
            ret = fromMarker = new Marker();
        }
        else if ("ext".equals(name))
        {
            ret = extent = new PositiveSize2D();
        }
        // shapes
        else if ("sp".equals(name))
        {
            ret = shape = new Shape();
        }
        else if ("grpSp".equals(name))
        {
            ret = groupShape = new GroupShape();
        }
        else if ("graphicFrame".equals(name))
        {
            ret = graphicFrame = new GraphicFrame();
        }
        else if ("cxnSp".equals(name))
        {
            ret = connector = new Connector();
        }
        else if ("pic".equals(name))
        {
            ret = picture = new Picture();
        }
        else
        {
            throw new RuntimeException("Element 'CT_AbsSizeAnchor' sholdn't have child element '" + name + "'!");
        }

        return ret;
    }

}
