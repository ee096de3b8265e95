/*
 * Looks up a span property in one TextRegistry and, when it is missing, asks a fallback
 * HorizontalPercentBlock that starts as TextRegistry.DEFAULT_MAP.
 */
package com.lanrobex.office.powerpoint.model.textstyle;

import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.TextRegistry;

public class SpanFallbackProperties extends HorizontalPercentBlock {
    private TextRegistry spanProps;
    private HorizontalPercentBlock fallback;

    public SpanFallbackProperties(TextRegistry spanProps) {
        this.spanProps = spanProps;
        this.fallback = TextRegistry.DEFAULT_MAP;
    }

    /**
     * Null restores the default map, so the fallback is never null and lookupProperty can call it
     * without a check.
     */
    public void setFallback(HorizontalPercentBlock source) {
        if (source == null) {
            fallback = TextRegistry.DEFAULT_MAP;
        } else {
            fallback = source;
        }
    }

    /**
     * The fallback's own lookupProperty can chain further, so several blocks can be stacked.
     */
    @Override
    protected Property lookupProperty(int code) {
        Property value = spanProps.getProperty(code);
        if (value == null) {
            value = fallback.lookupProperty(code);
        }
        return value;
    }
}
