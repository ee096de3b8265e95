/*
 * Holds the options of a reveal transition: a through-blank flag and a direction. They start from
 * the defaults false and "l", and only attributes that are present replace them. Child elements
 * are rejected.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RevealTransition extends ElementNode {
    public boolean thruBlank;

    public String direction;

    public RevealTransition() {
        thruBlank = false;
        direction = "l";
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        String tmpthruBlank = attrs.getValue("", "thruBlk");
        if (tmpthruBlank != null) {
            // The flag is true for "true" in any case or for "1". Any other value, including "0",
            // sets it to false.
            thruBlank = Boolean.parseBoolean(tmpthruBlank) || "1".equals(tmpthruBlank);
        }

        String tmpdirection = attrs.getValue("", "dir");
        if (tmpdirection != null) {
            direction = new String(tmpdirection);
        }
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_RevealTransition' sholdn't have child element '" + elemName + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
