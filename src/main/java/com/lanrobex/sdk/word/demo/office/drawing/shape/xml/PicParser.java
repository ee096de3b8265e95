/*
 * Parses a pic element with three child rules, nvPicPr, blipFill and spPr. Only blipFill has a
 * handler, which receives the named item.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.StrictElement;
import com.lanrobex.sdk.word.demo.office.dml.tokens.NamedItem;

/**
 * Parse a pic.
 *
 *
 */

public class PicParser extends StrictElement {

    public PicParser(NamedItem item) {
        super(-1002, "pic");
        // Each rule passes true as the ShapeElement isTerminator flag.
        rules = new ChildRule[] {
                new ShapeElement("nvPicPr", null, true),
                new ShapeElement("blipFill", new BlipFillHandler(item), true),
                new ShapeElement("spPr", null, true)
            };
    }

}
