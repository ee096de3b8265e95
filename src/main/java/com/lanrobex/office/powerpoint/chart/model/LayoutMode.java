/*
 * Holds a layout mode string from the optional val attribute and rejects any child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Layout Mode
 */
public class LayoutMode extends ElementNode {

    /**
     * Stays "factor" when val is absent. Otherwise the attribute text is kept unchanged.
     */
    public String value = "factor";

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("" , "val");
        if (str != null)
            value = new String(str);

    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_LayoutMode' sholdn't have child element '" + tag + "'!");
    }

}
