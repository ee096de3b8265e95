/*
 * Reads the four optional attributes of a WordprocessingML background element from the main
 * namespace. readAttributes fills the fields, and createChild rejects every child, so this node is
 * always a leaf.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Background
 *
 */

public class Background extends ElementNode {

    /**
     * ATTRIBUTE.
     * ./@color
     * <p>
     * Background Color
     */
    public String color; // @color

    /**
     * ATTRIBUTE.
     * ./@themeColor
     * <p>
     * Background Theme Color
     */
    public String themeColor; // @themeColor

    /**
     * ATTRIBUTE.
     * ./@themeTint
     * <p>
     * Background Theme Color Tint
     */
    public byte[] themeTint; // @themeTint

    /**
     * ATTRIBUTE.
     * ./@themeShade
     * <p>
     * Background Theme Color Shade
     */
    public byte[] themeShade; // @themeShade

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // getValue returns null when the attribute is absent in that namespace, and then the field
        // stays null.
        String color_ = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
        if (color_ != null)
            color = new String(color_);
        String themeColor_ = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
        if (themeColor_ != null)
            themeColor = new String(themeColor_);
        String themeTint_ = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
        // The tint text is stored as its raw bytes in the platform default charset, not parsed as
        // a number; in an ASCII-compatible charset, "BF" gives the two bytes 0x42 and 0x46.
        if (themeTint_ != null)
            themeTint = new String(themeTint_).getBytes();
        String themeShade_ = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
        if (themeShade_ != null)
            themeShade = new String(themeShade_).getBytes();
    }

    @Override
    public ElementNode createChild(String name) {
        // Any nested element name throws an unchecked exception that names the element.
        throw new RuntimeException("Element 'CT_Background' sholdn't have child element '" + name + "'!");
    }
}
