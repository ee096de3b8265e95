/*
 * Holds the device's density and DPI values, read once from the Android DisplayMetrics, together
 * with copies multiplied by a scale factor that setScale changes. Conversions pass either the
 * scaled or the unscaled density to UnitConverter. Typeface lookup by name and the text painter
 * are left to subclasses, and built-in fonts resolve through the name lookup.
 */
package com.lanrobex.office.powerpoint.view.measure;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.lanrobex.office.FontProvider;
import com.lanrobex.office.UnitConverter;

public abstract class ScaledMetrics implements RenderContext {

    private float scaledDensityDpi;

    private float scaledXdpi;

    private float scaledYdpi;

    /**
     * Starts at 1.0, so the scaled and raw values match until setScale is called.
     */
    private float scale;

    /**
     * The raw values never change after construction, and every setScale multiplies from them.
     */
    private final float densityDpi;

    private final float xdpi;

    private final float ydpi;

    private boolean vertical;

    public ScaledMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.scale = 1.0f;
        this.scaledDensityDpi = densityDpi = metrics.densityDpi;
        this.scaledXdpi = xdpi = metrics.xdpi;
        this.scaledYdpi = ydpi = metrics.ydpi;
    }

    /**
     * Update the scale and the scaled DPI values
     */
    @Override
    public void setScale(float value) {
        // Scaling the raw values keeps repeated calls from compounding. With densityDpi 320,
        // setScale(2) gives 640 and a later setScale(0.5) gives 160, not 320.
        this.scale = value;
        this.scaledDensityDpi = densityDpi * value;
        this.scaledXdpi = xdpi * value;
        this.scaledYdpi = ydpi * value;
    }

    /**
     * Returns the current scale
     * 
     * @return A value
     */
    @Override
    public float getScale() {
        return scale;
    }

    /**
     * Get the scaled DPI
     * 
     * @return A value
     */
    @Override
    public float getScaledDensityDpi() {
        return scaledDensityDpi;
    }

    @Override
    public float getScaledXdpi() {
        return scaledXdpi;
    }

    @Override
    public float getScaledYdpi() {
        return scaledYdpi;
    }

    @Override
    public float getDensityDpi() {
        return densityDpi;
    }

    @Override
    public float getXdpi() {
        return xdpi;
    }

    @Override
    public float getYdpi() {
        return ydpi;
    }

    @Override
    public float toPixels(int unscaled) {
        // Uses the scaled density, so the result follows zoom. At scale 2 it differs from
        // toPixelsAtDensity for the same input.
        return UnitConverter.emuToPixels(unscaled, scaledDensityDpi);
    }

    @Override
    public float toPixels(long unscaled) {
        return UnitConverter.emuToPixels(unscaled, scaledDensityDpi);
    }

    /**
     * Passes the raw density, so the result stays the same whatever scale is set.
     */
    @Override
    public float toPixelsAtDensity(int unscaled) {
        return UnitConverter.emuToPixels(unscaled, densityDpi);
    }

    @Override
    public float toPixelsAtDensity(long unscaled) {
        return UnitConverter.emuToPixels(unscaled, densityDpi);
    }

    @Override
    public float toPixelsForText(int unscaled) {
        if (vertical) {
            return UnitConverter.twipsToPixels(unscaled, scaledXdpi);
        } else {
            return UnitConverter.twipsToPixels(unscaled, scaledDensityDpi);
        }
    }

    @Override
    public int toPixelsRounded(float scaled) {
        return UnitConverter.pixelsToEmu(scaled, scaledDensityDpi);
    }

    @Deprecated
    @Override
    public float toScaledPixels(int unscaled) {
        return UnitConverter.emuToPixels(unscaled, scaledDensityDpi);
    }

    /**
     * Resolves through the abstract name lookup, so a subclass only has to implement
     * getTypeface(String). A null family throws a NullPointerException here.
     */
    @Override
    public Typeface getTypeface(FontProvider.BuiltInFont family) {
        return getTypeface(family.getName());
    }

}
