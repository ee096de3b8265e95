/*
 * Holds a first-slice angle as a long read from the optional val attribute. Children are rejected.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * First Slice Angle
 */
public class FirstSliceAngle extends ElementNode {

    /**
     * Stays 0 when val is absent. "90" parses to 90, while non-integer text such as "90.5" throws
     * NumberFormatException.
     */
    public long value = 0;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("" , "val");
        if (str != null)
            value = Long.parseLong(str);

    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_FirstSliceAng' sholdn't have child element '" + tag + "'!");
    }

}
