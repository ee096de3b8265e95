/*
 * Reads a phant element. Its phantPr child goes into phantPr, and its e child goes into base as a
 * new MathArg, which then parses the body. Each field holds one node: a repeated child replaces
 * it, and either field stays null if its child is absent.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Phantom extends ElementNode {

    public PhantomPr phantPr;
    public MathArg base;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode getChild(String ns, String localName) {
        ElementNode node;
        if ("phantPr".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            phantPr = new PhantomPr();
            node = phantPr;
        } else if ("e".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            // base is a full MathArg, so the body may contain any content MathArg accepts,
            // including nested phantoms.
            base = new MathArg();
            node = base;
        } else {
            throw new RuntimeException("Element 'CT_Phant' sholdn't have child element '" + localName + "'!");
        }
        return node;
    }

    @Override
    public ElementNode getChild(String localName) {
        return getChild(null, localName);
    }

}
