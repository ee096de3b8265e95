/*
 * Keeps the multiLine attribute of a plain-text content control as raw text and accepts no child
 * elements.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtText extends ElementNode {

    /**
     * Allow Line Breaks in Plain-Text Content
     */
    public String multiLine;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String v = atts.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "multiLine");
        // An absent attribute leaves multiLine null. A present one is copied verbatim with no
        // conversion to a boolean, so callers must interpret the value themselves.
        if (v != null) {
            multiLine = new String(v);
        }
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException(
                "Element 'CT_SdtText' sholdn't have child element '" + name
                        + "'!");
    }
}
