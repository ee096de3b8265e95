/*
 * Holds the transparency and detail level of a photocopy effect, each parsed with Integer.parseInt
 * from trans and detail when present.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Photocopy
        extends ElementNode
{
    /**
     * Like the other effects, transparency defaults to 0 here. It is kept
     * whenever trans is absent.
     */
    public int transparency = 0;

    /**
     * Kept at 3 when detail is absent; a present value must be a decimal integer, or
     * readAttributes throws NumberFormatException.
     */
    public int detail = 3;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "trans");
        if (v != null) {
            this.transparency = Integer.parseInt(v);
        }
        v = attrs.getValue("", "detail");
        if (v != null) {
            this.detail = Integer.parseInt(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // Rejects every child, whatever its name or namespace.
        throw new RuntimeException("Element 'CT_PictureEffectPhotocopy' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
