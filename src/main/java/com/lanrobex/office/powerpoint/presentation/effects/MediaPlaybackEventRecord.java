/*
 * Records a playback event as a time string plus a numeric object id, both read from required
 * attributes. Child elements are rejected.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaPlaybackEventRecord extends ElementNode {
    public String time;

    public long objId;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        String tmptime = attrs.getValue("", "time");
        // A missing time makes new String throw NullPointerException. A missing or non-numeric
        // objId makes the next line throw NumberFormatException.
        time = new String(tmptime);

        objId = Long.parseLong(attrs.getValue("", "objId"));

    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_MediaPlaybackEventRecord' sholdn't have child element '" + elemName
                + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }

}
