/*
 * Represents one section with optional name and id attributes. createChild builds the slide id
 * list or the extension list child, stores it in its field, and returns it so the parser can fill
 * it.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.model.ExtensionList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Section extends ElementNode {
    public String name;
    public String id;
    public SectionSlideIdList slideIdList;
    public ExtensionList extensionList;

    public Section() {
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {

        // An absent attribute leaves name or id null on a fresh instance.
        String tmpname = attrs.getValue("", "name");
        if (tmpname != null) {
            name = new String(tmpname);
        }

        String tmpid = attrs.getValue("", "id");
        if (tmpid != null) {
            id = new String(tmpid);
        }
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        ElementNode resultNode = null;
        // Children are matched by local name and namespace. A second sldIdLst or extLst replaces
        // the object stored from the first one, and any other child throws.
        if ("sldIdLst".equals(elemName) && valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", url)) {
            slideIdList = new SectionSlideIdList();
            resultNode = slideIdList;
        } else if ("extLst".equals(elemName) && valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", url)) {
            extensionList = new ExtensionList();
            resultNode = extensionList;
        } else {
            throw new RuntimeException("Element 'CT_Section' sholdn't have child element '" + elemName + "'!");
        }
        return resultNode;
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
