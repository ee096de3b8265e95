/*
 * Records the spid attribute of an element that takes no children; shapeId stays null when spid is
 * missing, and both child hooks throw.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CompatExt
        extends ElementNode
{
    public String shapeId;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "spid");
        if (v != null) {
            this.shapeId = new String(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // Unconditional: createChild below reaches this too, so any child element aborts parsing
        // with a RuntimeException.
        throw new RuntimeException("Element 'CT_CompatExt' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
