package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Normal AutoFit. (Annotated)
 * <p>
 * This element specifies that text within a text body should be normally
 * auto-fit to the bounding box. It contains attributes that specify the amount
 * of font scaling and line spacing reduction that should be performed.
 * </p>
 */
public class TextNormalAutofit extends ElementNode {

    /* Attributes */

    /**
     * Font Scale. (Annotated)
     * <p>
     * Specifies the font scale that is applied to text contained in a text
     * body.
     * </p>
     * <p>
     * Default: 100%.
     * </p>
     * Units: 1000ths of a percent.<br/>
     * Valid range: 0% to 100%.
     */
    public int fontScale = 100000;

    /**
     * Line Spacing Reduction. (Annotated)
     * <p>
     * Specifies the amount of line spacing reduction that is used as part of
     * autofit.
     * </p>
     * <p>
     * If this attribute is omitted, then CT_TextNormalAutofit
     * should be assumed to have a lnSpcReduction of 0%.
     * </p>
     * Units: 1000ths of a percent.<br/>
     * Valid range: 0% to 100%.
     */
    public int lineSpacingReduction = 0;

    /**
     * An absent attribute keeps the field default of 100000 or 0. A value that is not a decimal
     * int throws NumberFormatException. No range check is made, so values outside 0 to 100000 are
     * kept as given.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // Check the value, string may be null.
        String sFontScale = attributes.getValue("fontScale");
        if (sFontScale != null) {
            // Example: fontScale="62500" gives 62.5% of the font size.
            this.fontScale = Integer.parseInt(sFontScale);
        }

        //Check the value, string may be null.
        String sLineSpacingReduction = attributes.getValue("lnSpcReduction");
        if (sLineSpacingReduction != null) {
            // Example: lnSpcReduction="20000" gives a 20% line spacing reduction.
            this.lineSpacingReduction = Integer.parseInt(sLineSpacingReduction);
        }
    }

    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_TextNormalAutofit' sholdn't have child element '" + name + "'!");
    }

}
