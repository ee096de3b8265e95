/*
 * Reads the "link" attribute in the relationships namespace and accepts only an "extLst" child,
 * which it stores and returns.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AudioFile extends ElementNode {
    public String link;
    public ExtensionList extensionList;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
        // The lookup uses the namespace URI plus the local name, so a "link" attribute under any
        // other namespace is not matched. The value must be present, because new String(null)
        // throws NullPointerException.
        String rId = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
        link = new String(rId);
    }

    @Override
    public ElementNode createChild(String name) {
        ElementNode res;
        if ("extLst".equals(name)) {
            extensionList = new ExtensionList();
            res = extensionList;
        } else {
            throw new RuntimeException("Element 'CT_AudioFile' sholdn't have child element '" + name + "'!");
        }
        return res;
    }
}
