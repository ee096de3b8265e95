/*
 * Holds a layout element with an optional manual layout and an extension list. createChild
 * creates, stores and returns the node for either tag, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Layout
 */
public class Layout2 extends ElementNode {

    public ManualLayout manualLayout;
    public ExtensionList extensionList;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
    }

    /**
     * A second manualLayout or extLst replaces the first one.
     */
    @Override
    public ElementNode createChild(String tag) {
        ElementNode newChild;
        if ("manualLayout".equals(tag)) {
            newChild = manualLayout = new ManualLayout();
        } else if ("extLst".equals(tag)) {
            newChild = extensionList = new ExtensionList();
        } else {
            // Any other child throws and stops the read.
            throw new RuntimeException("Element 'CT_Layout' sholdn't have child element '" + tag + "'!");
        }
        return newChild;
    }

}
