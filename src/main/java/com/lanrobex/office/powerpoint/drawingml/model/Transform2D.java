package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 2D Transform. (Annotated)
 * <p>
 * This element specifies the transform to be applied to the corresponding shape.
 * The transform consists of the shape's position, extents, rotation and orientation.
 * </p>
 */
public class Transform2D extends ElementNode {
    public Point2D offset;
    public PositiveSize2D extent;

    /**
     * Rotation. (ST_Angle)
     * <P>
     * Specifies the rotation amount (in 60,000ths of a degree).
     * Measured from the x axis in a clockwise direction, since the y axis is pointed down.
     * </P>
     * <P>
     * Default value: 0
     * </P>
     * <p>
     * Units: 60,000ths of a degree.
     * </p>
     */
    public int rotation = 0;

    /**
     * Horizontal Flip.
     * <p>
     * Specifies that the shape should be flipped horizontally about the center of its bounding box.
     * </p>
     * Default value: false
     */
    public boolean horizontalFlip = false;
    /**
     * Vertical Flip.
     * <p>
     * Specifies that the shape should be flipped vertically about the center of its bounding box.
     * </p>
     * Default value: false
     */
    public boolean verticalFlip = false;

    /**
     * Absent attributes keep rotation at 0 and both flips false.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // Check the value, string may be null.
        String sRot = attributes.getValue("rot");
        if (sRot != null) {
            // Example: rot="5400000" is 90 degrees clockwise (5,400,000 / 60,000). Values are not
            // normalised, so negative values or values above 21,600,000 are kept as given.
            this.rotation = Integer.parseInt(sRot);
        }

        // Check the value, string may be null.
        String sHorizontalFlip = attributes.getValue("flipH");
        if (sHorizontalFlip != null) {
            // flipH and flipV are true for "1" or "true" in any case. "0", "false" and any other
            // text give false.
            this.horizontalFlip = ("1".equals(sHorizontalFlip) || Boolean.parseBoolean(sHorizontalFlip));
        }

        //Check the value, string may be null.
        String sVerticalFlip = attributes.getValue("flipV");
        if (sVerticalFlip != null) {
            this.verticalFlip = ("1".equals(sVerticalFlip) || Boolean.parseBoolean(sVerticalFlip));
        }
    }

    @Override
    public ElementNode createChild(String name) {
        ElementNode e;

        // off and ext are optional. Either stays null when absent, and a repeat replaces the
        // earlier one.
        if ("off".equals(name)) {
            e = this.offset = new Point2D();
        } else if ("ext".equals(name)) {
            e = this.extent = new PositiveSize2D();
        } else {
            throw new RuntimeException("Element 'CT_Transform2D' sholdn't have child element '" + name + "'!");
        }

        return e;
    }
}
