/*
 * Holds the transparency and pressure of a pencil-sketch effect as integers parsed from trans and
 * pressure, keeping 0 and 22 when either is absent.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PencilSketch
        extends ElementNode
{
    public int transparency = 0;

    public int pressure = 22;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "trans");
        if (v != null) {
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
        // Every child name ends here; createChild passes a null namespace but still reaches this
        // throw.
        throw new RuntimeException("Element 'CT_PictureEffectPencilSketch' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
