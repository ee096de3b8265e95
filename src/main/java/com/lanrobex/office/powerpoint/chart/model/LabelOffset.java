/*
 * Holds a label offset as a long from the optional val attribute. Children are rejected.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Label Offset
 */
public class LabelOffset extends ElementNode {

    /**
     * Stays 100 when val is absent. "200" gives 200, and non-integer text throws
     * NumberFormatException.
     */
    public long value = 100;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("" , "val");
        if (str != null)
            value = Long.parseLong(str);

    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_LblOffset' sholdn't have child element '" + tag + "'!");
    }

}
