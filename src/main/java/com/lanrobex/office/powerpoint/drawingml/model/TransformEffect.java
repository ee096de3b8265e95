package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Transform Effect. (Annotated)
 * <p>
 * This element specifies a generic transformation of an input. The input is not rasterized until this effect. 
 * The image is transformed using the specified matrix.
 * </p>
 */
public class TransformEffect extends ElementNode {
    /** Attributes */

    /**
     * Scale X.
     * <p>
     * This attribute is the factor that will be applied to the width of the input image.
     * </p>
     * <p>
     * Default 100%<br/>
     * Units 1000ths of a percent<br/>
     * Range -MAX_INT to MAX_INT<br/>
     * 
     */
    public int scaleX = 100000;


    /**
     * Scale Y.
     * <p>
     * This attribute is the factor that will be applied to the height of the input image.
     * </p>
     * <p>
     * Default 100%<br/>
     * Units 1000ths of a percent<br/>
     * Range -MAX_INT to MAX_INT<br/>
     * 
     */
    public int scaleY = 100000;

    /**
     * Skew X.
     * <p>
     * This attribute is the skew factor that will be applied along the x-axis.
     * </p>
     * <p>
     * Default 0<br/>
     * Units 1/60,000ths of a degree<br/>
     * Range 0 to 360 * 60,000
     * 
     */
    public int skewX = 0;

    /**
     * Skew Y.
     * <p>
     * This attribute is the skew factor that will be applied along the y-axis.
     * </p>
     * <p>
     * Default 0<br/>
     * Units 1/60,000ths of a degree<br/>
     * Range 0 to 360 * 60,000
     * 
     */
    public int skewY = 0;

    /**
     * Translate X.
     * <p>
     * This attribute is the translate offset that will be applied along the x-axis.
     * </p>
     * <p>
     * Dafault 0<br/>
     * Units EMUs<br/>
     * Range -MAX_INT to MAX_INT
     * 
     */
    public long translateX = 0;

    /**
     * Translate Y.
     * <p>
     * This attribute is the translate offset that will be applied along the y-axis.
     * </p>
     * <p>
     * Dafault 0<br/>
     * Units EMUs<br/>
     * Range -MAX_INT to MAX_INT
     * 
     */
    public long translateY = 0;

    /**
     * Absent attributes keep the defaults: 100000 for sx and sy, 0 for the rest. No value is
     * range-checked.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // Check the value, string may be null.
        String sScaleX = attributes.getValue("sx");
        if (sScaleX != null) {
            // Example: sx="50000" halves the width. A negative value such as "-100000" mirrors it
            // at full size.
            this.scaleX = Integer.parseInt(sScaleX);
        }

        // Check the value, string may be null.
        String sScaleY = attributes.getValue("sy");
        if (sScaleY != null) {
            this.scaleY = Integer.parseInt(sScaleY);
        }

        // Check the value, string may be null.
        String sSkewX = attributes.getValue("kx");
        if (sSkewX != null) {
            // Example: kx="2700000" is a 45 degree skew (2,700,000 / 60,000).
            this.skewX = Integer.parseInt(sSkewX);
        }

        // Check the value, string may be null.
        String sSkewY = attributes.getValue("ky");
        if (sSkewY != null) {
            this.skewY = Integer.parseInt(sSkewY);
        }

        // Check the value, string may be null.
        String sTranslateX = attributes.getValue("tx");
        if (sTranslateX != null) {
            // tx and ty use Long.parseLong, so values past the int range still parse. The scale
            // and skew values throw NumberFormatException if they do not fit an int. Example:
            // tx="914400" is one inch, at 914,400 EMUs per inch.
            this.translateX = Long.parseLong(sTranslateX);
        }

        // Check the value, string may be null.
        String sTranslateY = attributes.getValue("ty");
        if (sTranslateY != null) {
            this.translateY = Long.parseLong(sTranslateY);
        }
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_TransformEffect' sholdn't have child element '" + name + "'!");
    }

}
