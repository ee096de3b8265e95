/*
 * Holds the transparency and smoothness of a plastic-wrap effect, read as integers from trans and
 * smoothness; each field keeps its default, 0 or 5, when its attribute is missing.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PlasticWrap
        extends ElementNode
{
    public int transparency = 0;

    public int smoothness = 5;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "trans");
        if (v != null) {
            this.transparency = Integer.parseInt(v);
        }
        v = attrs.getValue("", "smoothness");
        if (v != null) {
            this.smoothness = Integer.parseInt(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // Any child element is invalid here, so this throws whatever the name.
        throw new RuntimeException("Element 'CT_PictureEffectPlasticWrap' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
