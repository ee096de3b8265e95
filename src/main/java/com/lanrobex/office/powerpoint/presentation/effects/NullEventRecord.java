/*
 * Stores a time string and a numeric object id for a null event record. It accepts no children.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NullEventRecord extends ElementNode {
    public String time;

    public long objId;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        String tmptime = attrs.getValue("", "time");
        // Neither attribute is optional. A missing time throws NullPointerException at new String,
        // and objId must be a decimal long or parseLong throws NumberFormatException.
        time = new String(tmptime);

        objId = Long.parseLong(attrs.getValue("", "objId"));
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_NullEventRecord' sholdn't have child element '" + elemName + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
