/*
 * Holds a grouping string from the optional val attribute and rejects any child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Grouping
 */
public class Grouping extends ElementNode {

    /**
     * Stays "standard" when val is absent. Otherwise the attribute text is stored exactly as
     * given, with no check against known values.
     */
    public String value = "standard";

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("", "val");
        if (str != null)
            value = new String(str);

    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_Grouping' sholdn't have child element '" + tag + "'!");
    }

}
