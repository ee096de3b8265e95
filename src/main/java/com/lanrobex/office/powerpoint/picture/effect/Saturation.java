/*
 * Reads one integer, sat, into saturation and allows no child elements.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Saturation
        extends ElementNode
{
    /**
     * Defaults to 100 when sat is absent; for example sat="40" sets 40, and a non-integer value
     * throws NumberFormatException.
     */
    public int saturation = 100;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "sat");
        if (v != null) {
            this.saturation = Integer.parseInt(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // Thrown for every child request.
        throw new RuntimeException("Element 'CT_PictureEffectSaturation' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
