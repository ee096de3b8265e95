/*
 * Holds a layout target string from the optional val attribute and rejects any child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Layout Target
 */
public class LayoutTarget extends ElementNode {

    /**
     * Stays "outer" when val is absent. Otherwise the attribute text is kept unchanged.
     */
    public String value = "outer";

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("" , "val");
        if (str != null)
            value = new String(str);
    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_LayoutTarget' sholdn't have child element '" + tag + "'!");
    }

}
