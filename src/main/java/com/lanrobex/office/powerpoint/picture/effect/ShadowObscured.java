/*
 * Reads a boolean val attribute into obscured and accepts no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShadowObscured
        extends ElementNode
{
    public boolean obscured = false;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "val");
        if (v != null) {
            // Only "1", or "true" in any letter case, gives true; any other present value, such as
            // "0", sets false, and an absent val keeps the false default.
            this.obscured = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        throw new RuntimeException("Element 'CT_ShadowObscured' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
