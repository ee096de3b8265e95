/*
 * Holds the error-bar direction string from the val attribute and rejects any child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Error Bars Direction
 */
public class ErrorDirection extends ElementNode {

    public String value;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("", "val");
        // There is no default here: when val is absent, new String(null) throws
        // NullPointerException. Callers therefore need the attribute to be present.
        value = new String(str);
    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_ErrDir' sholdn't have child element '" + tag + "'!");
    }

}
