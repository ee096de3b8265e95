/*
 * Holds one legend entry: its index, a delete flag, text properties and extensions. createChild
 * creates, stores and returns the node for each known tag, and reads no attributes.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Legend Entry
 */
public class LegendEntry extends ElementNode {

    /**
     * The index is an UnsignedIntElement child, not an attribute. Its value is parsed by that
     * node.
     */
    public UnsignedIntElement index;
    public BooleanValue delete;
    public TextBody textProperties;
    public ExtensionList extensionList;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {

    }

    @Override
    public ElementNode createChild(String tag) {
        ElementNode newChild;
        if ("idx".equals(tag)) {
            newChild = index = new UnsignedIntElement();
        } else if("delete".equals(tag)) {
            // A repeated tag such as delete replaces the earlier node.
            newChild = delete = new BooleanValue();
        } else if("txPr".equals(tag)) {
            newChild = textProperties = new TextBody();
        } else if("extLst".equals(tag)) {
            newChild = extensionList =  new ExtensionList();
        } else {
            // Any other tag throws and ends the read.
            throw new RuntimeException("Element 'CT_LegendEntry' sholdn't have child element '" + tag + "'!");
        }
        return newChild;
    }

}
