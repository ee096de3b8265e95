/*
 * Takes the "bld" and "rev" attributes over defaults of "allAtOnce" and false, and refuses child
 * elements.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimationDiagramBuildProperties extends ElementNode {
    public String build = "allAtOnce";
    public boolean reverse = false;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
        String bldStr = attrs.getValue("bld");
        if (bldStr != null)
            build = new String(bldStr);

        String rvrsStr = attrs.getValue("rev");
        if (rvrsStr != null)
            reverse = Boolean.parseBoolean(rvrsStr) || "1".equals(rvrsStr);
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_AnimationDgmBuildProperties' sholdn't have child element '" + name
                + "'!");
    }
}
