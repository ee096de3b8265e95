package com.lanrobex.office.powerpoint.view.measure;

import android.graphics.Typeface;
import android.view.View;

/**
 * RenderContext of a view on screen: the device metrics of the view's context and system
 * typefaces looked up by family name.
 */
public class ViewRenderContext extends ScaledMetrics {

    private TextPainter measurer;

    public ViewRenderContext(View view) {
        super(view.getContext());
        // Must come last: the TextPainter constructor resolves a typeface through getTypeface.
        measurer = new TextPainter(this);
    }

    @Override
    public Typeface getTypeface(String name) {
        return Typeface.create(name, Typeface.NORMAL);
    }

    @Override
    public TextPainter getTextPainter() {
        return measurer;
    }
}
