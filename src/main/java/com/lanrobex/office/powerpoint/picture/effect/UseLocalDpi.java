/*
 * Reads a boolean val attribute into enabled and accepts no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UseLocalDpi
        extends ElementNode
{
    /**
     * Starts true, so a missing val means enabled; val="0" or "false" turns it off, and only "1",
     * or "true" in any letter case, keeps it on.
     */
    public boolean enabled = true;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "val");
        if (v != null) {
            this.enabled = ((Boolean.parseBoolean(v)) || ("1".equals(v)));
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        throw new RuntimeException("Element 'CT_UseLocalDpi' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
