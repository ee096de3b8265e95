/*
 * Builds a backdrop from its child elements: an "anchor" point, "norm" and "up" points of one
 * shared type, and an "extLst". Each node is stored in its field and returned to the caller, and
 * attributes are ignored.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Backdrop extends ElementNode {
    public Point3D anchor;
    public BackdropPoint norm;
    public BackdropPoint up;
    public ExtensionList extensionList;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        // "norm" and "up" both yield a BackdropPoint, so only the element name tells them apart. A
        // repeated name replaces the earlier node, and an unknown name throws.
        ElementNode res;
        if ("anchor".equals(name)) {
            anchor = new Point3D();
            res = anchor;
        } else if ("norm".equals(name)) {
            norm = new BackdropPoint();
            res = norm;
        } else if ("up".equals(name)) {
            up = new BackdropPoint();
            res = up;
        } else if ("extLst".equals(name)) {
            extensionList = new ExtensionList();
            res = extensionList;
        } else {
            throw new RuntimeException("Element 'CT_Backdrop' sholdn't have child element '" + name + "'!");
        }
        return res;
    }
}
