/*
 * Records a seek event: time and seek are kept as text, and objId is parsed as a long. No child
 * elements are allowed.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaSeekEventRecord extends ElementNode {
    public String time;

    public long objId;

    public String seek;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        // All three attributes are required and are read in the order time, objId, seek. The first
        // missing one throws (NullPointerException for text, NumberFormatException for objId), and
        // the fields after it stay unset.
        String tmptime = attrs.getValue("", "time");
        time = new String(tmptime);

        objId = Long.parseLong(attrs.getValue("", "objId"));

        String tmpseek = attrs.getValue("", "seek");
        seek = new String(tmpseek);
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_MediaSeekEventRecord' sholdn't have child element '" + elemName
                + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
