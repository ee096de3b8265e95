/*
 * Holds the direction of a ripple transition, taken verbatim from the dir attribute. The element
 * has no children.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RippleTransition extends ElementNode {
    public String direction;

    public RippleTransition() {
        // "center" is kept when dir is absent. Any present value replaces it without being checked
        // against a set of allowed directions.
        direction = "center";
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        String tmpdirection = attrs.getValue("", "dir");
        if (tmpdirection != null) {
            direction = new String(tmpdirection);
        }
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_RippleTransition' sholdn't have child element '" + elemName + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
