/*
 * Holds the error-bar type string from the val attribute and rejects any child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Error Bars Type
 */
public class ErrorBarType extends ElementNode {

    /**
     * Stays "both" when val is absent. Otherwise the attribute text is kept unchanged.
     */
    public String value = "both";

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("", "val");
        if (str != null)
            value = new String(str);
    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_ErrBarType' sholdn't have child element '" + tag + "'!");
    }

}
