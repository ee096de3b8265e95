package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.TextRegistry;

/**
 * Span lookup with a replaceable fallback that never becomes null.
 */
public class SpanFallbackProperties extends Mapper {
    private TextRegistry spanProps;
    private Mapper fallback;

    public SpanFallbackProperties(TextRegistry spanProps) {
        this.spanProps = spanProps;
        this.fallback = TextRegistry.DEFAULT_MAP;
    }

    /**
     * Null resets the fallback to the default map, so getProperty always has somewhere to
     * delegate.
     */
    public void setFallback(Mapper source) {
        if (source == null) {
            fallback = TextRegistry.DEFAULT_MAP;
        } else {
            fallback = source;
        }
    }

    @Override
    protected Property getProperty(int code) {
        Property value = spanProps.getProperty(code);
        if (value == null) {
            value = fallback.getProperty(code);
        }
        return value;
    }
}
