/*
 * Fixed DecodeOptions: returns the scale given at construction, always asks for ARGB_4444 bitmaps
 * and reports no cancellation unless a subclass overrides it.
 */
package com.lanrobex.b;

import android.graphics.Bitmap;

import com.lanrobex.b.b.DecodeOptions;

public class FloatScaleOptions implements DecodeOptions {
    private float scale;

    public FloatScaleOptions(float scale) {
        this.scale = scale;
    }

    @Override
    public float getScale() {
        return this.scale;
    }

    @Override
    public Bitmap.Config getBitmapConfig() {
        return Bitmap.Config.ARGB_4444;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
