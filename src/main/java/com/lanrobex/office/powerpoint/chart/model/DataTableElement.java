/*
 * Models a chart data table. createChild maps each of seven child tags to a new model object,
 * stores it in its field and returns it for the parser to fill. The checks are separate if
 * statements that each return, so at most one matches. A repeated tag overwrites the earlier
 * object, and any other tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Data Table
 */
public class DataTableElement extends ElementNode {
    /**
     * Show Horizontal Borders
     */
    public BooleanValue showHorzBorder;

    /**
     * Show Vertical Borders
     */
    public BooleanValue showVertBorder;

    /**
     * Show Outline Border
     */
    public BooleanValue showOutline;

    /**
     * Show Legend Keys
     */
    public BooleanValue showKeys;

    /**
     * Shapes Properties
     */
    public ShapeProperties shapeProperties;

    /**
     * Text Properties
     */
    public TextBody textProperties;

    /**
     * Extension List
     */
    public ExtensionList extensionList;

    /**
     * The element has no attributes; its border and key flags come from child elements.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String localName) {
        // Each flag stays null until its tag is seen, so null marks a tag missing from the file
        // rather than a false value.
        if ("showHorzBorder".equals(localName)) {
            showHorzBorder = new BooleanValue();
            return showHorzBorder;
        }
        if ("showVertBorder".equals(localName)) {
            showVertBorder = new BooleanValue();
            return showVertBorder;
        }
        if ("showOutline".equals(localName)) {
            showOutline = new BooleanValue();
            return showOutline;
        }
        if ("showKeys".equals(localName)) {
            showKeys = new BooleanValue();
            return showKeys;
        }
        if ("spPr".equals(localName)) {
            shapeProperties = new ShapeProperties();
            return shapeProperties;
        }
        if ("txPr".equals(localName)) {
            textProperties = new TextBody();
            return textProperties;
        }
        if ("extLst".equals(localName)) {
            extensionList = new ExtensionList();
            return extensionList;
        }
        // Reached only when none of the seven names matched.
        throw new RuntimeException("Element 'CT_DTable' sholdn't have child element '" + localName + "'!");
    }
}
