/*
 * Reads a math paragraph: an optional oMathParaPr is stored in a single field, and any number of
 * oMath children are collected in document order in maths. Any other child throws.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MathPara extends ElementNode {

    public MathParaPr mathParaPr;
    public List<Math> maths;

    /**
     * maths starts empty, so a paragraph with no equations gives an empty list; mathParaPr stays
     * null until its child appears.
     */
    public MathPara() {
        maths = new ArrayList<>();
    }

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode getChild(String ns, String localName) {
        ElementNode node;
        // A second oMathParaPr replaces the first instead of being merged with it.
        if ("oMathParaPr".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            mathParaPr = new MathParaPr();
            node = mathParaPr;
        } else if ("oMath".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new Math();
            maths.add((Math)node);
        } else {
            throw new RuntimeException("Element 'CT_OMathPara' sholdn't have child element '" + localName + "'!");
        }
        return node;
    }

    @Override
    public ElementNode getChild(String localName) {
        return getChild(null, localName);
    }

}
