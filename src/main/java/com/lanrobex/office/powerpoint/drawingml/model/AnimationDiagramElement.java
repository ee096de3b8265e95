/*
 * Stores an element id and a build step from attributes, falling back to the field defaults when
 * they are absent, and refuses child elements.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimationDiagramElement extends ElementNode {
    public String elementId = "{00000000-0000-0000-0000-000000000000}";
    public String buildStep = "sp";

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
        // Each attribute replaces its default only when present, so an element with only "bldStep"
        // keeps the default id.
        String idStr = attrs.getValue("id");
        if (idStr != null)
            elementId = new String(idStr);

        String bldStepStr = attrs.getValue("bldStep");
        if (bldStepStr != null)
            buildStep = new String(bldStepStr);
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_AnimationDgmElement' sholdn't have child element '" + name + "'!");
    }
}
