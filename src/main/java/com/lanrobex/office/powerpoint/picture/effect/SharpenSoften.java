/*
 * Reads one integer amount attribute and rejects any child element.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SharpenSoften
        extends ElementNode
{
    /**
     * Zero when amount is absent; a value like "-25" parses as -25, while a non-integer throws
     * NumberFormatException.
     */
    public int amount = 0;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "amount");
        if (v != null) {
            this.amount = Integer.parseInt(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // Always thrown, so this element must have no children in the document.
        throw new RuntimeException("Element 'CT_PictureEffectSharpenSoften' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
