package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Whole E2O Formatting. (Annotated)
 * <p>
 * This element specifies whether outline effects should be applied or not.
 * </p>
 */
public class WholeE2oFormatting extends ElementNode {

    public ArtFillModel outline;
    public EffectList effectList;
    public EffectDag effectDag;

    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // No member to set.
    }

    @Override
    public ElementNode createChild(String name) {
        // ln, effectLst and effectDag each fill their own field. effectLst and effectDag can both
        // end up set because nothing clears the other, and a repeat replaces the earlier node.
        ElementNode e;

        if ("ln".equals(name)) {
            e = this.outline = new ArtFillModel();
        } else if ("effectLst".equals(name)) {
            e = this.effectList = new EffectList();
        } else if ("effectDag".equals(name)) {
            e = this.effectDag = new EffectDag();
        } else {
            throw new RuntimeException("Element 'CT_WholeE2oFormatting' sholdn't have child element '" + name + "'!");
        }

        return e;
    }

}
