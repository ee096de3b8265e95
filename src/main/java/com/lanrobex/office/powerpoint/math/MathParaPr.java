/*
 * Holds paragraph properties for math. Only a jc child is accepted, kept as a MathJc; any other
 * child throws.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MathParaPr extends ElementNode {

    public MathJc jc;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode getChild(String ns, String localName) {
        if ("jc".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            // Each jc creates a fresh MathJc, so a repeated jc overwrites the earlier one.
            jc = new MathJc();
            return jc;
        } else {
            throw new RuntimeException("Element 'CT_OMathParaPr' sholdn't have child element '" + localName + "'!");
        }
    }

    @Override
    public ElementNode getChild(String localName) {
        return getChild(null, localName);
    }

}
