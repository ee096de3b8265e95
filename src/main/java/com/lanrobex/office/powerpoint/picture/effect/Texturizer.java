/*
 * Holds the transparency and scaling of a texturizer effect, parsed as integers from trans and
 * scaling when present, otherwise 0 and 34.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Texturizer
        extends ElementNode
{
    public int transparency = 0;

    public int scaling = 34;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "trans");
        if (v != null) {
            this.transparency = Integer.parseInt(v);
        }
        v = attrs.getValue("", "scaling");
        if (v != null) {
            // For example scaling="50" sets 50, but "50%" throws NumberFormatException out of
            // readAttributes.
            this.scaling = Integer.parseInt(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // No child is valid for this element.
        throw new RuntimeException("Element 'CT_PictureEffectTexturizer' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
