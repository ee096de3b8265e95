/*
 * Holds a doughnut hole size as a long from the optional val attribute. Children are rejected.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Doughnut Hole Size
 */
public class HoleSize extends ElementNode {

    /**
     * Stays 10 when val is absent. "50" gives 50, and non-integer text throws
     * NumberFormatException.
     */
    public long value = 10;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("" , "val");
        if (str != null)
            value = Long.parseLong(str);

    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_HoleSize' sholdn't have child element '" + tag + "'!");
    }

}
