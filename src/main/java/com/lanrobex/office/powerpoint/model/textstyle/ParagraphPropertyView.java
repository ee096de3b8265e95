/*
 * Paragraph property reader over a single FillRegistry with no fallback: the registry alone
 * answers each code, and absent codes come back as null.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.Property;

public class ParagraphPropertyView extends ParagraphPropertyReader {
    private FillRegistry paragraphProps;

    /**
     * Rejects a null registry with NullPointerException at construction rather than on the first
     * lookup.
     */
    public ParagraphPropertyView(FillRegistry paragraphProps) {
    	this.paragraphProps=Preconditions.checkNotNull(paragraphProps);
    }
    
    @Override
    protected Property getProperty(int code) {
        return paragraphProps.getProperty(code);
    }
}
