/*
 * Holds the three parts of a row-level content control, creating a node for each recognised child
 * element and keeping it in the matching field for the caller to fill.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtRow extends ElementNode {

    /**
     * Row Content Control Properties
     */
    public SdtProperties sdtPr;
    /**
     * End Row Content Control Run Properties
     */
    public SdtEndPr sdtEndPr;
    /**
     * Row Content Control Contents
     */
    public SdtContentRow sdtContent;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        ElementNode result;
        // Each part is a single field, so a second sdtPr, sdtEndPr or sdtContent replaces the
        // first. Fields stay null until their element is seen, and any other name throws.
        if ("sdtPr".equals(name)) {
            sdtPr = new SdtProperties();
            result = sdtPr;
        } else if ("sdtEndPr".equals(name)) {
            sdtEndPr = new SdtEndPr();
            result = sdtEndPr;
        } else if ("sdtContent".equals(name)) {
            sdtContent = new SdtContentRow();
            result = sdtContent;
        } else {
            throw new RuntimeException(
                    "Element 'CT_SdtRow' sholdn't have child element '" + name
                            + "'!");
        }

        return result;
    }
}
