/*
 * Holds the transparency and brush size of a watercolor-sponge effect, read as integers from trans
 * and brushSize; absent attributes leave 0 and 2, and any child element is rejected.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WatercolorSponge
        extends ElementNode
{
    public int transparency = 0;

    public int brushSize = 2;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "trans");
        if (v != null) {
            // A non-integer trans throws NumberFormatException before brushSize is read, so
            // brushSize then keeps its default.
            this.transparency = Integer.parseInt(v);
        }
        v = attrs.getValue("", "brushSize");
        if (v != null) {
            this.brushSize = Integer.parseInt(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        throw new RuntimeException("Element 'CT_PictureEffectWatercolorSponge' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
