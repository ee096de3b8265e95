/*
 * Holds the transparency and pencil size of a grayscale-pencil effect; readAttributes overwrites
 * each default only when its attribute appears, and the element takes no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PencilGrayscale
        extends ElementNode
{
    public int transparency = 0;

    /**
     * The default 27 survives an absent pencilSize; for example pencilSize="10" sets 10, while
     * "ten" throws NumberFormatException.
     */
    public int pencilSize = 27;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "trans");
        if (v != null) {
            this.transparency = Integer.parseInt(v);
        }
        v = attrs.getValue("", "pencilSize");
        if (v != null) {
            this.pencilSize = Integer.parseInt(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        throw new RuntimeException("Element 'CT_PictureEffectPencilGrayscale' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
