/*
 * Gathers sections in document order. Each "section" child in the PowerPoint 2010 main namespace
 * becomes a new Section, which is added to sections and returned for the parser to populate. Other
 * children throw.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SectionList extends ElementNode {
    public List<Section> sections;

    public SectionList() {
        sections = new ArrayList<Section>();
    }

    /**
     * No attributes are read here; any that appear on the element are ignored.
     */
    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        ElementNode resultNode = null;
        if ("section".equals(elemName) && valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", url)) {
            Section section = new Section();
            sections.add(section);
            resultNode = section;
        } else {
            throw new RuntimeException("Element 'CT_SectionList' sholdn't have child element '" + elemName + "'!");
        }
        return resultNode;
    }

    /**
     * Passes a null namespace, so whether a "section" child matches depends on how valuesEqual
     * treats null.
     */
    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
