package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Display Blanks as
 */
public class DisplayBlanksAsElement extends ElementNode {
    /**
     * How blank cells are plotted; "zero" unless a val attribute is given.
     */
    public String value = "zero";

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        String valueStr = attributes.getValue("", "val");
        // If val is absent, the default "zero" is kept.
        if (valueStr != null) {
            value = new String(valueStr);
        }
    }

    @Override
    public ElementNode createChild(String localName) {
        // This element has no children, so any child aborts the parse.
        throw new RuntimeException("Element 'CT_DispBlanksAs' sholdn't have child element '" + localName + "'!");
    }
}
