/*
 * Wraps one required numeric val attribute, parsed as a long. The element may not have children.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RandomId extends ElementNode {
    public long value;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
        // A missing val, or one outside the long range such as "9223372036854775808", makes
        // parseLong throw NumberFormatException.
        value = Long.parseLong(attrs.getValue("", "val"));
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_RandomId' sholdn't have child element '" + elemName + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
