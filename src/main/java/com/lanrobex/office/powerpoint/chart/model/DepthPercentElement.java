/*
 * Holds a depth percentage parsed from the val attribute, defaulting to 100, and refuses any child
 * element.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DepthPercentElement extends ElementNode {
    // Depth percent; 100 unless a val attribute is given
    public long percent = 100L;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        String valueStr = attributes.getValue("", "val");
        // Without val the default stays. With val="150", percent becomes 150. Non-numeric text
        // makes Long.parseLong throw NumberFormatException.
        if (valueStr != null) {
            percent = Long.parseLong(valueStr);
        }
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException("Element 'CT_DepthPercent' sholdn't have child element '" + localName + "'!");
    }
}
