/*
 * Holds one extension element: its optional uri attribute and its children. Every child tag,
 * whatever its name, becomes a new ColorChoice that is appended and returned. This node therefore
 * never rejects a child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Extension; every child element is read as a color choice
 */
public class ExtensionItem extends ElementNode {

    /**
     * Stays null when the element has no uri attribute.
     */
    public String uri;
    public List<ColorChoice> children = new ArrayList<ColorChoice>();

    @Override
    public void readAttributes(Attributes atts) throws SAXException {

        String str = atts.getValue("", "uri");
        if ( str != null)
            uri = new String(str);
    }

    @Override
    public ElementNode createChild(String tag) {
        // The tag is ignored, so two children with different names both become ColorChoice
        // entries.
        ColorChoice colorChoice = new ColorChoice();
        children.add(colorChoice);
        return colorChoice;
    }

}
