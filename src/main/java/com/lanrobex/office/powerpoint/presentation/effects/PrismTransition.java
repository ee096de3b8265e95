/*
 * Holds the settings of a prism transition: a direction string plus two flags. Each value gets a
 * default in the constructor and is replaced only by an attribute that is present on the element.
 * It has no children.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PrismTransition extends ElementNode {
    public String direction;

    public boolean content;

    public boolean inverted;

    public PrismTransition() {
        direction = "l";

        content = false;

        inverted = false;
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        String tmpdirection = attrs.getValue("", "dir");
        if (tmpdirection != null) {
            direction = new String(tmpdirection);
        }

        String tmpcontent = attrs.getValue("", "isContent");
        if (tmpcontent != null) {
            // Accepts both XML boolean forms. "true" in any case (through Boolean.parseBoolean) or
            // "1" gives true, while "0", "false" or any other text gives false.
            content = Boolean.parseBoolean(tmpcontent) || "1".equals(tmpcontent);
        }

        String tmpinverted = attrs.getValue("", "isInverted");
        if (tmpinverted != null) {
            // Follows the same rule as isContent, so isInverted="1" sets inverted to true.
            inverted = Boolean.parseBoolean(tmpinverted) || "1".equals(tmpinverted);
        }
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_PrismTransition' sholdn't have child element '" + elemName + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
