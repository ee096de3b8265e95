/*
 * Holds the trim points of a media element as raw strings read from the st and end attributes.
 * Nested elements are rejected.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaTrim extends ElementNode {
    public String start;

    public String end;

    public MediaTrim() {
        // Both points start at "0", and an absent attribute leaves that default. For example, an
        // element with only st="1.5" yields start "1.5" and end "0".
        start = "0";

        end = "0";
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        String tmpstart = attrs.getValue("", "st");
        if (tmpstart != null) {
            start = new String(tmpstart);
        }

        String tmpend = attrs.getValue("", "end");
        if (tmpend != null) {
            end = new String(tmpend);
        }
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_MediaTrim' sholdn't have child element '" + elemName + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
