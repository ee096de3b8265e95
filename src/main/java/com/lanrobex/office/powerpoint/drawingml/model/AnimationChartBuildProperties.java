/*
 * Reads the build mode "bld" and the background flag "animBg", keeping the field defaults when an
 * attribute is absent, and refuses child elements.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimationChartBuildProperties extends ElementNode {
    public String build = "allAtOnce";
    public boolean animateBackground = true;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
        String bldStr = attrs.getValue("bld");
        if (bldStr != null)
            build = new String(bldStr);

        String bgStr = attrs.getValue("animBg");
        if (bgStr != null)
            animateBackground = Boolean.parseBoolean(bgStr) || "1".equals(bgStr);
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_AnimationChartBuildProperties' sholdn't have child element '" + name
                + "'!");
    }
}
