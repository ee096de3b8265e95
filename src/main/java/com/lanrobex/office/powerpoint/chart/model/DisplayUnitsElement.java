/*
 * Models a display units element. createChild creates the model object for each of four child
 * tags, keeps it in its field and returns it for the parser to fill. A repeated tag replaces the
 * earlier object, and any other tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_DispUnits<br/>
 * Display Units
 */
public class DisplayUnitsElement extends ElementNode {
    /**
     * Custom Display Unit
     */
    public DoubleValue customUnit;

    /**
     * Built in Display Unit
     */
    public BuiltInUnit builtInUnit;

    /**
     * Display Units Label
     */
    public DispUnitsLabel displayUnitsLabel;

    /**
     * Extension List
     */
    public ExtensionList extensionList;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String localName) {
        // custUnit and builtInUnit are separate branches, so a file carrying both leaves both
        // fields set; nothing here chooses between them.
        if ("custUnit".equals(localName)) {
            customUnit = new DoubleValue();
            return customUnit;
        } else if ("builtInUnit".equals(localName)) {
            builtInUnit = new BuiltInUnit();
            return builtInUnit;
        } else if ("dispUnitsLbl".equals(localName)) {
            displayUnitsLabel = new DispUnitsLabel();
            return displayUnitsLabel;
        } else if ("extLst".equals(localName)) {
            extensionList = new ExtensionList();
            return extensionList;
        }
        throw new RuntimeException("Element 'CT_DispUnits' sholdn't have child element '" + localName + "'!");
    }
}
