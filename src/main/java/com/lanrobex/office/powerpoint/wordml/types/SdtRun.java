/*
 * Holds the three parts of a run-level content control, creating a node for each recognised child
 * element and keeping it in the matching field for the caller to fill.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtRun extends ElementNode {

    /**
     * Run Content Control Properties
     */
    public SdtProperties sdtPr;
    /**
     * Run Content Control End Run Properties
     */
    public SdtEndPr sdtEndPr;
    /**
     * Run Content Control Contents
     */
    public SdtContentRun sdtContent;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        ElementNode result;
        // Each part is a single field, so a repeated element replaces the earlier node. Fields
        // stay null until their element appears, and any other name throws.
        if ("sdtPr".equals(name)) {
            sdtPr = new SdtProperties();
            result = sdtPr;
        } else if ("sdtEndPr".equals(name)) {
            sdtEndPr = new SdtEndPr();
            result = sdtEndPr;
        } else if ("sdtContent".equals(name)) {
            // Only the content node type differs from the row form; the properties and end
            // properties use the same classes.
            sdtContent = new SdtContentRun();
            result = sdtContent;
        } else {
            throw new RuntimeException(
                    "Element 'CT_SdtRun' sholdn't have child element '" + name
                            + "'!");
        }

        return result;
    }
}
