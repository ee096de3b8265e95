/*
 * Keeps a section break type value as raw text and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SectionType extends ElementNode {

    /**
     * Section Break Type Values
     */
    public String value;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String v = atts.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "val");
        // A missing val leaves value null. A present one is copied as is, without being checked
        // against any list of break types.
        if (v != null) {
            value = new String(v);
        }
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException(
                "Element 'CT_SectType' sholdn't have child element '" + name
                        + "'!");
    }
}
