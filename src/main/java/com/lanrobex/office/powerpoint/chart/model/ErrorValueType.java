/*
 * Holds the error amount type string from the val attribute and rejects any child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Error Amount Type
 */
public class ErrorValueType extends ElementNode {

    /**
     * Stays "fixedVal" when val is absent. Otherwise it is replaced by the attribute text as is.
     */
    public String value = "fixedVal";

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("", "val");
        if (str != null)
            value = new String(str);

    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_ErrValType' sholdn't have child element '" + tag + "'!");
    }

}
