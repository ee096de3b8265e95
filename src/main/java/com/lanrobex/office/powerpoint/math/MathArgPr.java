/*
 * Holds the properties of a math argument. Its only accepted child, argSz, is stored as an
 * IntegerValue2, and a repeated argSz replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MathArgPr extends ElementNode {

    public IntegerValue2 argSz;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode getChild(String ns, String localName) {
        if ("argSz".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            argSz = new IntegerValue2();
            return argSz;
        } else {
            // Any other child throws, which stops the read.
            throw new RuntimeException("Element 'CT_OMathArgPr' sholdn't have child element '" + localName + "'!");
        }
    }

    @Override
    public ElementNode getChild(String localName) {
        return getChild(null, localName);
    }

}
