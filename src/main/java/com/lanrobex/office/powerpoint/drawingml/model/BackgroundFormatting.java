/*
 * Maps child element names to one field per fill kind plus an effect list and an effect DAG,
 * creating each node, storing it and returning it for the caller to populate. No attributes are
 * read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BackgroundFormatting extends ElementNode {
    /**
     * The fill fields are independent: setting one does not clear the others, so several can be
     * non-null if several fill children arrive, and all stay null when none do.
     */
    public NoFill noFill;
    public SolidColorFill solidFill;
    public GradientFillProperties gradFill;
    public BlipFill blipFill;
    public PatternFillProperties pattFill;
    public GroupFill grpFill;
    public EffectList effectList;
    public EffectDag effectDag;

    @Override
    public void parseAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementNode createChild(String name) {
        // A repeated child name replaces the earlier node in its field instead of adding to it.
        // Names outside these eight throw a RuntimeException.
        ElementNode res;
        if ("noFill".equals(name)) {
            noFill = new NoFill();
            res = noFill;
        } else if ("solidFill".equals(name)) {
            solidFill = new SolidColorFill();
            res = solidFill;
        } else if ("gradFill".equals(name)) {
            gradFill = new GradientFillProperties();
            res = gradFill;
        } else if ("blipFill".equals(name)) {
            blipFill = new BlipFill();
            res = blipFill;
        } else if ("pattFill".equals(name)) {
            pattFill = new PatternFillProperties();
            res = pattFill;
        } else if ("grpFill".equals(name)) {
            grpFill = new GroupFill();
            res = grpFill;
        } else if ("effectLst".equals(name)) {
            effectList = new EffectList();
            res = effectList;
        } else if ("effectDag".equals(name)) {
            effectDag = new EffectDag();
            res = effectDag;
        } else {
            throw new RuntimeException("Element 'CT_BackgroundFormatting' sholdn't have child element '" + name + "'!");
        }
        return res;
    }
}
