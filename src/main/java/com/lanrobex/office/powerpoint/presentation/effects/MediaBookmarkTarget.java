/*
 * Reads a reference that pairs a numeric shape id with a bookmark name. Both attributes are
 * required, and no children are allowed.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaBookmarkTarget extends ElementNode {
    public long spid;

    public String bookmarkName;

    public MediaBookmarkTarget() {
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        // parseLong throws NumberFormatException if spid is missing or not a decimal integer such
        // as "12a", so bmkName is then never read.
        spid = Long.parseLong(attrs.getValue("", "spid"));

        String tmpbookmarkName = attrs.getValue("", "bmkName");
        // If bmkName is missing, the value is null and new String throws NullPointerException.
        bookmarkName = new String(tmpbookmarkName);
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_MediaBookmarkTarget' sholdn't have child element '" + elemName + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
