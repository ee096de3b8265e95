/*
 * Models one data point override. createChild turns each recognised child tag into a model object,
 * keeps it in the matching field and returns it so the parser can fill it. Every child is
 * single-valued, so a repeated tag replaces the earlier object, and an unknown tag throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Data Point
 */
public class DataPointElement extends ElementNode {
    /**
     * Data Point Index
     */
    public UnsignedIntElement index;

    /**
     * Invert If Negative
     */
    public BooleanValue invertIfNegative;

    /**
     * Data Point Marker
     */
    public Marker marker;

    /**
     * 3-D Bubble
     */
    public BooleanValue bubble3D;

    /**
     * Explosion
     */
    public UnsignedIntElement explosion;

    /**
     * Shape Properties
     */
    public ShapeProperties shapeProperties;

    /**
     * Picture Options
     */
    public PictureOptions pictureOptions;

    /**
     * Extension List
     */
    public ExtensionList extensionList;

    /**
     * No attributes are read; the point's index comes from the idx child, not from an attribute.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public ElementNode createChild(String localName) {
        if ("idx".equals(localName)) {
            index = new UnsignedIntElement();
            return index;
        } else if ("invertIfNegative".equals(localName)) {
            invertIfNegative = new BooleanValue();
            return invertIfNegative;
        } else if ("marker".equals(localName)) {
            marker = new Marker();
            return marker;
        } else if ("bubble3D".equals(localName)) {
            bubble3D = new BooleanValue();
            return bubble3D;
        } else if ("explosion".equals(localName)) {
            // explosion uses the same UnsignedIntElement type as idx, so the only thing that tells
            // the two apart is the field that holds them.
            explosion = new UnsignedIntElement();
            return explosion;
        } else if ("spPr".equals(localName)) {
            shapeProperties = new ShapeProperties();
            return shapeProperties;
        } else if ("pictureOptions".equals(localName)) {
            pictureOptions = new PictureOptions();
            return pictureOptions;
        } else if ("extLst".equals(localName)) {
            extensionList = new ExtensionList();
            return extensionList;
        }
        // Only the eight tags above are accepted; anything else stops parsing with this message
        // naming CT_DPt.
        throw new RuntimeException("Element 'CT_DPt' sholdn't have child element '" + localName + "'!");
    }
}
