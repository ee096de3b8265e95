/*
 * Reads the unprefixed val attribute of a data label position element into a string, and refuses
 * any child element.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Data Label Position
 */
public class DataLabelPositionElement extends ElementNode {
    /**
     * The data label position, as read from the val attribute.
     */
    public String value;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // The empty namespace URI picks out a val attribute written without a prefix; a val in
        // some other namespace would not match.
        String valueStr = attributes.getValue("", "val");
        value = new String(valueStr);
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException("Element 'CT_DLblPos' sholdn't have child element '" + localName + "'!");
    }
}
