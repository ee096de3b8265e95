/*
 * Holds one media bookmark parsed from XML attributes, keeping the name and time text exactly as
 * read. It accepts no child elements, so any nested element stops parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaBookmark extends ElementNode {
    public String name;

    public String time;

    public MediaBookmark() {
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        // Both attributes are optional: when one is absent its field keeps its current value,
        // which is null on a fresh instance.
        String tmpname = attrs.getValue("", "name");
        if (tmpname != null) {
            name = new String(tmpname);
        }

        String tmptime = attrs.getValue("", "time");
        if (tmptime != null) {
            time = new String(tmptime);
        }
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_MediaBookmark' sholdn't have child element '" + elemName + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
