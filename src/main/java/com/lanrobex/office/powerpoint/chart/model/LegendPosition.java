/*
 * Holds a legend position string from the optional val attribute and rejects any child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Legend Position
 */
public class LegendPosition extends ElementNode {

    /**
     * Stays "r" when val is absent. Otherwise the attribute text is stored without checking it
     * against known positions.
     */
    public String value = "r";

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String str = atts.getValue("" , "val");
        if (str != null)
            value = new String(str);
    }

    @Override
    public ElementNode createChild(String tag) {
        throw new RuntimeException("Element 'CT_LegendPos' sholdn't have child element '" + tag + "'!");
    }


}
