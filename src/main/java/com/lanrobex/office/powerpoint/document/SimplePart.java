/*
 * Part that holds nothing beyond the context stored by ContextualPart.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.PPTContext;

public class SimplePart extends ContextualPart {

    public SimplePart(PPTContext context) {
        super(context);
    }

}
