/*
 * Holds two integer settings of a mosaic-bubbles effect, transparency and pressure, each keeping
 * its default unless its attribute is present; the element has no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MosaicBubbles
        extends ElementNode
{
    public int transparency = 0;

    public int pressure = 14;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "trans");
        if (v != null) {
            // Integer.parseInt accepts only a plain decimal integer such as "-5" or "40"; a value
            // like "40.5" throws NumberFormatException, which readAttributes does not catch.
            this.transparency = Integer.parseInt(v);
        }
        v = attrs.getValue("", "pressure");
        if (v != null) {
            this.pressure = Integer.parseInt(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        throw new RuntimeException("Element 'CT_PictureEffectMosiaicBubbles' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
