/*
 * Collects ext children as ExtensionItem nodes in document order and throws on any other child
 * tag.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * List of extensions
 */
public class ExtensionList extends ElementNode {

    public List<ExtensionItem> extensions = new ArrayList<ExtensionItem>();

    @Override
    public void readAttributes(Attributes atts) throws SAXException {

    }

    @Override
    public ElementNode createChild(String tag) {
        ElementNode newChild;
        if ("ext".equals(tag)) {
            newChild = new ExtensionItem();
            // The list holds the same object that is returned, so values set on the returned node
            // later are visible through extensions.
            extensions.add((ExtensionItem)newChild);
        } else {
            // Only ext is allowed, so any other child stops the read.
            throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + tag + "'!");
        }
        return newChild;
    }



}
