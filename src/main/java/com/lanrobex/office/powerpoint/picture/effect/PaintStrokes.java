/*
 * Holds the transparency and intensity of a paint-strokes effect, parsed as integers from trans
 * and intensity; absent attributes leave the defaults 0 and 5, and any child element is rejected.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PaintStrokes
        extends ElementNode
{
    public int transparency = 0;

    public int intensity = 5;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "trans");
        if (v != null) {
            this.transparency = Integer.parseInt(v);
        }
        v = attrs.getValue("", "intensity");
        if (v != null) {
            this.intensity = Integer.parseInt(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // Thrown for every child name, so createChild, which delegates here, never returns
        // normally.
        throw new RuntimeException("Element 'CT_PictureEffectPaintStrokes' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
