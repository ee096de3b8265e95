package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Backdrop Anchor Point.
 */
public class BackdropPoint extends ElementNode {
    /**
     * Displacement along X axis.
     */
    public long deltaX;

    /**
     * Displacement along Y axis.
     */
    public long deltaY;

    /**
     * Displacement along Z axis.
     */
    public long deltaZ;

    /**
     * dx, dy and dz are all required. A missing one passes null to Long.parseLong, which throws
     * NumberFormatException before the later fields are set.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // 3-D Attributes are mandatory, no need to check the value.
        this.deltaX = Long.parseLong(attributes.getValue("dx"));
        this.deltaY= Long.parseLong(attributes.getValue("dy"));
        this.deltaZ = Long.parseLong(attributes.getValue("dz"));
    }

    @Override
    public ElementNode createChild(String name) {
        // Any child element throws a RuntimeException.
        throw new RuntimeException("Element 'CT_Vector3D' sholdn't have child element '" + name + "'!");
    }
}
