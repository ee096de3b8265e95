package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Alpha Modulate Fixed Effect. (Annotated)
 * <p>
 * This effect specifies a fixed change in the alpha channel.
 * </p>
 */
public class AlphaModulateFixedEffect extends ElementNode {

    /* Attributes */

    /**
     * Amount.
     * <p>
     * Specifies the fixed amount by which alpha is to be modulated. If this is
     * negative, alpha is lowered. If positive, alpha is increased.
     * </p>
     * <p>
     * Default 100%.<br/>
     * <br/>
     * Units 1000ths of a percent.<br/>
     * Valid Range -100000 to 100000<br/>
     * 
     */
    public int amount = 100000;

    /**
     * Without amt the default of 100000 (100%) stays. Example: amt="-25000" is -25%. A non-integer
     * value throws NumberFormatException, and no range check is made.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // Check the value, string may be null.
        String sAmount = attributes.getValue("amt");
        if (sAmount != null) {
            this.amount = Integer.parseInt(sAmount);
        }
    }

    /**
     * Any child element throws a RuntimeException.
     */
    @Override
    public ElementNode createChild(String name) {
        throw new RuntimeException("Element 'CT_AlphaModulateFixedEffect' sholdn't have child element '" + name + "'!");
    }

}
