/*
 * Reads one floating-point val attribute into a field and rejects every child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Double (Floating Point) Value
 */
public class DoubleValue extends ElementNode{

    public double value;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        // There is no default: if val is missing, parseDouble receives null and throws. The text
        // "1.5" gives 1.5.
        value = Double.parseDouble(atts.getValue("" , "val"));

    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_Double' sholdn't have child element '" + tag + "'!");
    }

}
