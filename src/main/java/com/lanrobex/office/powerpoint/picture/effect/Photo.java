/*
 * Wraps one image layer: the element has no attributes, and findChild creates a PictureLayer for
 * an imgLayer child in the expected namespace and returns it so the parser can fill it.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Photo
        extends ElementNode
{
    public PictureLayer imageLayer;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {}

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        if (("imgLayer".equals(localName)) && (namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)))
        {
            // A second imgLayer replaces the first, so only the last one is kept.
            this.imageLayer = new PictureLayer();
            return this.imageLayer;
        }
        throw new RuntimeException("Element 'CT_Photo' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
