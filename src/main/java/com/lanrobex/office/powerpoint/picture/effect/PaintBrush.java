/*
 * Holds the transparency and brush size of a paint-brush effect, read as integers from the trans
 * and brushSize attributes; the element has no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PaintBrush
        extends ElementNode
{
    public int transparency = 0;

    /**
     * Kept at 2 when brushSize is absent; a value that is present but not an integer throws
     * NumberFormatException from Integer.parseInt.
     */
    public int brushSize = 2;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "trans");
        if (v != null) {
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
        // Always throws.
        throw new RuntimeException("Element 'CT_PictureEffectPaintBrush' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
