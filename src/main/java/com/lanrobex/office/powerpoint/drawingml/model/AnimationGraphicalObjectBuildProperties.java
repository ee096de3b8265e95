/*
 * Creates and records a "bldDgm" or "bldChart" child node on request and returns it for the caller
 * to populate. Its own attributes are ignored.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimationGraphicalObjectBuildProperties extends ElementNode {
    public AnimationDiagramBuildProperties bldDgm;
    public AnimationChartBuildProperties bldChart;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        // Both fields start null and stay null unless their child name arrives. A second child
        // with the same name overwrites the first reference, and any other name throws.
        ElementNode res;
        if ("bldDgm".equals(name)) {
            bldDgm = new AnimationDiagramBuildProperties();
            res = bldDgm;
        } else if ("bldChart".equals(name)) {
            bldChart = new AnimationChartBuildProperties();
            res = bldChart;
        } else {
            throw new RuntimeException("Element 'CT_AnimationGraphicalObjectBuildProperties' sholdn't have child element '"
                    + name + "'!");
        }
        return res;
    }
}
