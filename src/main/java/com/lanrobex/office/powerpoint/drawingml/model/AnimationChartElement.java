/*
 * Reads a series index, a category index and a build step from attributes, and allows no child
 * elements.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimationChartElement extends ElementNode {
    /**
     * -1 is kept when the attribute is absent, because only a present "seriesIdx" or "categoryIdx"
     * replaces these values.
     */
    public int seriesIndex = -1;
    public int categoryIndex = -1;
    public String buildStep;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
        String seriesIndexStr = attrs.getValue("seriesIdx");
        if (seriesIndexStr != null)
            seriesIndex = Integer.parseInt(seriesIndexStr);

        String categoryIndexStr = attrs.getValue("categoryIdx");
        if (categoryIndexStr != null)
            categoryIndex = Integer.parseInt(categoryIndexStr);

        // Unlike the indexes, "bldStep" has no null check, so it must be present: new String(null)
        // throws NullPointerException.
        String bldStepStr = attrs.getValue("bldStep");
        buildStep = new String(bldStepStr);
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_AnimationChartElement' sholdn't have child element '" + name + "'!");
    }
}
