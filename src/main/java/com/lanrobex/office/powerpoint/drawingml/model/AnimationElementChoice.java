/*
 * Accepts a "dgm" or "chart" child, builds the matching element node, stores it in its field and
 * returns it so the caller can fill it in. It reads no attributes.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimationElementChoice extends ElementNode {
    public AnimationDiagramElement dgm;
    public AnimationChartElement chart;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        ElementNode res;
        // Nothing clears the other field, so both can be set if both children arrive, and a
        // repeated name replaces the earlier node in its field.
        if ("dgm".equals(name)) {
            dgm = new AnimationDiagramElement();
            res = dgm;
        } else if ("chart".equals(name)) {
            chart = new AnimationChartElement();
            res = chart;
        } else {
            // Any other name throws. A null name also lands here, because "dgm".equals(null) is
            // false.
            throw new RuntimeException("Element 'CT_AnimationElementChoice' sholdn't have child element '" + name
                    + "'!");
        }
        return res;
    }
}
