/*
 * Holds a link to external chart data: a relationship id read from an attribute in the
 * relationships namespace, plus an optional autoUpdate child. autoUpdate is the only child
 * accepted.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * External Data Relationship ID
 */
public class ExternalData extends ElementNode {

    public String relationshipId;   // id (Relationship Id)
    public BooleanValue autoUpdate;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        // The lookup uses both the namespace URI and the local name, so an id attribute outside
        // that namespace is not found. When the attribute is missing, new String(null) throws.
        String str = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships" , "id");
        relationshipId = new String(str);
    }

    @Override
    public ElementNode createChild(String tag) {
        if ("autoUpdate".equals(tag)) {
            autoUpdate = new BooleanValue();
            return autoUpdate;
        }
        else {
            throw new RuntimeException("Element 'CT_ExternalData' sholdn't have child element '" + tag + "'!");
        }
    }

}
