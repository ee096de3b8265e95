/*
 * Holds a display-units label with four optional children: layout, text, shape properties and text
 * properties. createChild maps each tag to a new node, stores it in its field and returns it. No
 * attributes are read.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Display Units Label
 */
public class DispUnitsLabel extends ElementNode {

    public Layout2 layout;
    public ChartText text;
    public ShapeProperties shapeProperties;
    public TextBody textProperties;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {

    }

    /**
     * A repeated tag replaces the node stored earlier, so only the last tx or spPr is kept.
     */
    @Override
    public ElementNode createChild(String tag) {
        ElementNode newChild;
        if ("layout".equals(tag)) {
            newChild = layout = new Layout2();
        } else if ("tx".equals(tag)) {
            newChild = text = new ChartText();
        } else if ("spPr".equals(tag)) {
            newChild = shapeProperties = new ShapeProperties();
        } else if ("txPr".equals(tag)) {
            newChild = textProperties = new TextBody();
        } else {
            // Any other tag throws, so an unexpected child aborts the read.
            throw new RuntimeException("Element 'CT_DispUnitsLbl' sholdn't have child element '" + tag + "'!");
        }
        return newChild;
    }

}
