/*
 * Stores the val attribute (math namespace) of its element as the raw string, with no conversion
 * to a boolean. When the attribute is absent, value keeps its old value, which is null on a new
 * node. Any child element throws.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OnOff extends ElementNode {
    public String value;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        String attr = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        if (attr != null)
            value = new String(attr);
    }

    @Override
    public ElementNode getChild(String ns, String localName) {
        throw new RuntimeException("Element 'CT_OnOff' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode getChild(String localName) {
        return getChild(null, localName);
    }
}
