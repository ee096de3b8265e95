/*
 * A ChildRule that fixes the namespace code to -1002, so callers give only a tag name and a
 * handler. The second constructor also passes on the isTerminator flag.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;

public class ShapeElement extends ChildRule {

    /**
     * @param tagname
     * @param handler
     */
    public ShapeElement(String tagname,
                        ElementProcessor handler) {
        super(-1002, tagname, handler);
    }

    /**
     * @param tagname
     * @param handler
     * @param isTerminator
     */
    public ShapeElement(String tagname, ElementProcessor handler,
            boolean isTerminator) {
        super(-1002, tagname, handler, isTerminator);
    }

}
