/*
 * Accepts a blip, a table style list and theme-related children, storing each created node in its
 * field and returning it to the caller. There is no "tbl" branch, so a table child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DmlTableStyle extends ElementNode {
    public Blip blip;
    public TableStyleList tableStyleList;
    public StyleSheet theme;
    public EmptyElement themeManager;
    public BaseStylesOverride themeOverride;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        // Each recognized name creates a fresh node and overwrites its field, so a repeated child
        // keeps only the latest. Unrecognized names throw with a message naming dml_tableStyle2.
        ElementNode res;
        if ("blip".equals(name)) {
            blip = new Blip();
            res = blip;
        }
        else if ("tblStyleLst".equals(name)) {
            tableStyleList = new TableStyleList();
            res = tableStyleList;
        }
        else if ("theme".equals(name)) {
            theme = new StyleSheet();
            res = theme;
        }
        else if ("themeManager".equals(name)) {
            themeManager = new EmptyElement();
            res = themeManager;
        }
        else if ("themeOverride".equals(name)) {
            themeOverride = new BaseStylesOverride();
            res = themeOverride;
        }
        else
            throw new RuntimeException("Element 'dml_tableStyle2' sholdn't have child element '" + name + "'!");
        return res;
    }
}
