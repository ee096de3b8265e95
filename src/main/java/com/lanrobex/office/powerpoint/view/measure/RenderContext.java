/*
 * Declares what layout code needs from a measuring context: raw and scaled DPI values, a mutable
 * scale factor, unit-to-pixel conversions, a text painter and typeface lookup. ScaledMetrics
 * implements it from display metrics, and ForwardingTextMetrics wraps another implementation.
 */
package com.lanrobex.office.powerpoint.view.measure;

import android.graphics.Typeface;

import com.lanrobex.office.FontProvider;

/**
 * Contains the metrics definitions
 * 
 * 
 */
public interface RenderContext {

    public void setScale(float value);

    public float getScale();

    public float getScaledDensityDpi();

    public float getScaledXdpi();

    public float getScaledYdpi();

    public float getDensityDpi();

    public float getXdpi();

    public float getYdpi();

    public float toPixels(int unscaled);

    public float toPixels(long unscaled);

    /**
     * In ScaledMetrics the AtDensity variants use the unscaled density, so setScale does not
     * change their result.
     */
    public float toPixelsAtDensity(int unscaled);

    public float toPixelsAtDensity(long unscaled);

    public float toPixelsForText(int unscaled);

    public int toPixelsRounded(float scaled);

    @Deprecated
    public float toScaledPixels(int unscaled);

    public TextPainter getTextPainter();

    public Typeface getTypeface(FontProvider.BuiltInFont family);

    public Typeface getTypeface(String name);

}
