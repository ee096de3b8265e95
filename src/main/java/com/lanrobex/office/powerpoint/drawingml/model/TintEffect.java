package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Tint Effect. (Annotated)
 * <p>
 * This effect shifts colors toward a tint color.
 * </p>
 */
public class TintEffect extends ElementNode {

    /** Attributes */

    /**
     * Hue.
     * <p>
     * Specifies the hue of the tint color. It is specified in 1/60,000 of a 
     * degree. A value of 0 means hue 0 (red). A value of 5,400,000 represents 
     * hue 90 (green), and so on.
     * </p>
     * <p>
     * This setting is basically used as an offset of ST_PositiveFixedAngle.
     * </p>
     * <p>
     * Default 0<br/>
     * 
     * Units 60,000ths of a degree<br/>
     * Range 0 to 21,600,000<br/>
     * 
     */
    public int hue = 0;

    /**
     * Amount.
     * <p>
     * Specifies the percentage by which the color is to be shifted toward the 
     * tint color. The greater the value, the closer the color is toned to the 
     * tint color. A value of 0 is no effect. A value of 100% is full tint color.
     * </p>
     * <p>
     * Default 0<br/>
     * 
     * Units 1000ths of a percent<br/>
     * Range -100000 to 100000<br/>
     * 
     */
    public int amount = 0;
    
    /**
     * Absent attributes keep their 0 defaults. Neither value is range-checked, and a non-integer
     * one throws NumberFormatException.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // Check the value, string may be null.
        String sHue = attributes.getValue("hue");
        if (sHue != null) {
            // Example: hue="10800000" is 180 degrees (10,800,000 / 60,000).
            this.hue = Integer.parseInt(sHue);
        }

        // Check the value, string may be null.
        String sAmount = attributes.getValue("amt");
        if (sAmount != null) {
            // Example: amt="50000" shifts the color 50% of the way toward the tint color.
            this.amount = Integer.parseInt(sAmount);
        }
    }

    /**
     * Any child element throws a RuntimeException that names it.
     */
    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_TintEffect' sholdn't have child element '" + name + "'!");
    }
}
