package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Themeable Line Style.
 * <p>
 * This element represents all line styles which are part of a themeable line style. 
 * </p>
 */
public class ThemeableLineStyle extends ElementNode {
    public ArtFillModel lineStyle;
    public StyleMatrixReference lineStyleReference;


    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    /**
     * ln gives an inline line style and lnRef a style matrix reference. Each stores its own field,
     * a repeat replaces it, and any other name throws.
     */
    @Override
    public ElementNode createChild(String name) {
        ElementNode e;
        
        if ("ln".equals(name)) {
            e = this.lineStyle = new ArtFillModel();
        } else if ("lnRef".equals(name)) {
            e = this.lineStyleReference = new StyleMatrixReference();
        } else {
            throw new RuntimeException("Element 'CT_ThemeableLineStyle' sholdn't have child element '" + name + "'!");
        }

        return e;
    }

}
