/*
 * Collects the slide references of one section. Every "sldId" child in the PowerPoint 2010 main
 * namespace becomes a SectionSlideIdListEntry appended to slides, so the list follows document
 * order. Other children stop parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SectionSlideIdList extends ElementNode {
    public List<SectionSlideIdListEntry> slides;

    /**
     * The list is created empty here, so a slide id list with no sldId children has zero entries
     * rather than null.
     */
    public SectionSlideIdList() {
        slides = new ArrayList<SectionSlideIdListEntry>();
    }

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String url, String elemName) {
        ElementNode resultNode = null;
        if ("sldId".equals(elemName) && valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", url)) {
            SectionSlideIdListEntry slideId = new SectionSlideIdListEntry();
            slides.add(slideId);
            resultNode = slideId;
        } else {
            throw new RuntimeException("Element 'CT_SectionSlideIdList' sholdn't have child element '" + elemName + "'!");
        }
        return resultNode;
    }

    @Override
    public ElementNode createChild(String elemName) {
        return createChild(null, elemName);
    }
}
