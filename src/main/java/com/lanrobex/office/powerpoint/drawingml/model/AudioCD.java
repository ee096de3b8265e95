/*
 * Models a start time, an end time and an extension list. Each is created only when createChild
 * receives "st", "end" or "extLst", and no attributes are read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AudioCD extends ElementNode {
    public AudioCDTime start;
    public AudioCDTime end;
    public ExtensionList extensionList;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        ElementNode res;
        // "st" and "end" both produce AudioCDTime, so only the child name decides which field is
        // set. A field whose child never appears stays null.
        if ("st".equals(name)) {
            start = new AudioCDTime();
            res = start;
        } else if ("end".equals(name)) {
            end = new AudioCDTime();
            res = end;
        } else if ("extLst".equals(name)) {
            extensionList = new ExtensionList();
            res = extensionList;
        } else {
            throw new RuntimeException("Element 'CT_AudioCD' sholdn't have child element '" + name + "'!");
        }
        return res;
    }
}
