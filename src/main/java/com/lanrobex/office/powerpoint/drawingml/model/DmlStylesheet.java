/*
 * Accepts "blip", "theme", "themeManager" or "themeOverride" children, creating each node, keeping
 * it in its field and returning it. There are no attributes to read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DmlStylesheet extends ElementNode {
    public Blip blip;
    public StyleSheet theme;
    /**
     * Non-null only after a "themeManager" child has been seen. This class only keeps the
     * reference.
     */
    public EmptyElement themeManager;
    public BaseStylesOverride themeOverride;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        // "theme" is parsed as a StyleSheet and "themeOverride" as a BaseStylesOverride. An
        // unknown name throws, and the message names dml_stylesheet2.
        ElementNode res;
        if ("blip".equals(name)) {
            blip = new Blip();
            res = blip;
        } else if ("theme".equals(name)) {
            theme = new StyleSheet();
            res = theme;
        } else if ("themeManager".equals(name)) {
            themeManager = new EmptyElement();
            res = themeManager;
        } else if ("themeOverride".equals(name)) {
            themeOverride = new BaseStylesOverride();
            res = themeOverride;
        } else {
            throw new RuntimeException("Element 'dml_stylesheet2' sholdn't have child element '" + name + "'!");
        }
        return res;
    }
}
