/*
 * Reads a single boolean val attribute into canvas and accepts no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IsGvmlCanvas
        extends ElementNode
{
    public boolean canvas;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "val");
        // No null check is needed: when val is absent, Boolean.parseBoolean(null) and
        // "1".equals(null) are both false, so canvas becomes false; "true" in any case, or "1",
        // gives true.
        this.canvas = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        throw new RuntimeException("Element 'CT_IsGvmlCanvas' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
