/*
 * Keeps the val attribute of a justification element, read in the math namespace, as a raw string
 * without checking its content.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MathJc extends ElementNode {
    public String value;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        String attr = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        // A missing attribute leaves value as it was, which is null on a new node.
        if (attr != null)
            value = new String(attr);
    }

    @Override
    public ElementNode getChild(String ns, String localName) {
        // No child is accepted: any child element throws.
        throw new RuntimeException("Element 'CT_OMathJc' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode getChild(String localName) {
        return getChild(null, localName);
    }

}
