/*
 * Holds the two attributes of a camera-tool element, the cell range and the shape id, read from
 * SAX attributes; the element takes no children, so any child lookup fails.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CameraTool
        extends ElementNode
{
    /**
     * Stays "0" when spid is absent, whereas cellRange stays null.
     */
    public String shapeId = "0";

    public String cellRange;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("", "cellRange");
        if (v != null) {
            this.cellRange = new String(v);
        }

        v = attrs.getValue("", "spid");
        if (v != null) {
            this.shapeId = new String(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // Always throws, naming the unexpected child.
        throw new RuntimeException("Element 'CT_CameraTool' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
