/*
 * Holds the fade-in and fade-out durations of a media element as raw text, with no conversion to
 * numbers. The element takes no children.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MediaFade extends ElementNode {
    public String fadeIn;

    public String fadeOut;

    public MediaFade() {
        // Both values default to "0", so an element without an in or out attribute reports "0" for
        // that side. A present attribute overwrites its default.
        fadeIn = "0";
        fadeOut = "0";
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        String tmpfadeIn = attrs.getValue("", "in");
        if (tmpfadeIn != null) {
            fadeIn = new String(tmpfadeIn);
        }

        String tmpfadeOut = attrs.getValue("", "out");
        if (tmpfadeOut != null) {
            fadeOut = new String(tmpfadeOut);
        }
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        throw new RuntimeException("Element 'CT_MediaFade' sholdn't have child element '" + elemName + "'!");
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
