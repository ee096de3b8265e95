/*
 * Holds a color scheme, a font scheme, a format scheme and an extension list. Each is created when
 * createChild sees "clrScheme", "fontScheme", "fmtScheme" or "extLst", and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BaseStyles extends ElementNode {
    public ColorScheme colorScheme;
    public FontScheme fontScheme;
    /**
     * Filled from the "fmtScheme" child, which is parsed as a StyleMatrix.
     */
    public StyleMatrix formatScheme;
    public ExtensionList extensionList;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        // The returned node is the same object stored in the field, so data the caller parses into
        // it can be read through this object. Any other name throws.
        ElementNode res;
        if ("clrScheme".equals(name)) {
            colorScheme = new ColorScheme();
            res = colorScheme;
        } else if ("fontScheme".equals(name)) {
            fontScheme = new FontScheme();
            res = fontScheme;
        } else if ("fmtScheme".equals(name)) {
            formatScheme = new StyleMatrix();
            res = formatScheme;
        } else if ("extLst".equals(name)) {
            extensionList = new ExtensionList();
            res = extensionList;
        } else {
            throw new RuntimeException("Element 'CT_BaseStyles' sholdn't have child element '" + name + "'!");
        }
        return res;
    }
}
