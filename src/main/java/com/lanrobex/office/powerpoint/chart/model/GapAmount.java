/*
 * Holds a gap amount as a long from the optional val attribute. Line3DChart uses it for gapDepth.
 * Children are rejected.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Gap Amount
 */
public class GapAmount extends ElementNode {

    /**
     * Stays 150 when val is absent. "300" gives 300, and text that is not an integer throws
     * NumberFormatException.
     */
    public long value = 150;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("" , "val");
        if (str != null)
            value = Long.parseLong(str);
    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_GapAmount' sholdn't have child element '" + tag + "'!");
    }

}
