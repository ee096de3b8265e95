/*
 * Reads a required "track" attribute and an optional "time" attribute as longs, and allows no
 * child elements.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AudioCDTime extends ElementNode {
    public long track;
    public long time = 0;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
        // "track" has no default, so a missing value makes Long.parseLong throw
        // NumberFormatException. "time" stays 0 when it is absent.
        track = Long.parseLong(attrs.getValue("track"));

        String timeStr = attrs.getValue("time");
        if (timeStr != null)
            time = Long.parseLong(timeStr);
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_AudioCDTime' sholdn't have child element '" + name + "'!");
    }
}
