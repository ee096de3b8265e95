/*
 * Ties display metrics from the Android context to the presentation's font manager, and owns one
 * TextPainter that every getTextPainter call shares.
 */
package com.lanrobex.office.powerpoint.view.measure;

import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.PPTContext;

public class PptTextMetrics extends ScaledMetrics {

    private PPTContext context;

    private TextPainter measurer;

    public PptTextMetrics(PPTContext context) {
        super(context.getContext());

        // Must be assigned before the painter is built: the TextPainter constructor looks up its
        // default typeface through this object's getTypeface, which reads context.
        this.context = context;
        measurer = new TextPainter(this);
    }

    @Override
    public Typeface getTypeface(String name) {
        return context.getFontManager().getTypeface(name);
    }

    @Override
    public TextPainter getTextPainter() {
        return measurer;
    }

}
