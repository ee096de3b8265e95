/*
 * Holds the numeric value attribute of a latency element and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Latency extends ElementNode {
    public BigDecimal value;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        String value;
        value = attributes.getValue("", "value");
        // The value attribute is required: if it is missing, Double.parseDouble throws
        // NullPointerException, and text that is not a number throws NumberFormatException.
        // Because the value passes through a double, the result follows Double.toString, so "2.50"
        // is stored as 2.5.
        this.value = BigDecimal.valueOf(Double.parseDouble(value));
    }

    @Override
    public ElementNode createChild(String uri, String qName) {
        throw new RuntimeException("Element 'LatencyType' sholdn't have child element '" + qName + "'!");
    }

    @Override
    public ElementNode createUnqualifiedChild(String qName) {
        return createChild(null, qName);
    }

}
