/*
 * Passes every RenderContext call unchanged to a wrapped implementation, so subclasses can
 * override selected methods and inherit the rest. Scale changes made through the wrapper land in
 * the delegate, so the wrapper and the delegate always report the same DPI and scale values. No
 * method checks the delegate for null, so a null delegate makes any call throw a
 * NullPointerException.
 */
package com.lanrobex.office.powerpoint.view.measure;

import android.graphics.Typeface;

import com.lanrobex.office.FontProvider;

public class ForwardingTextMetrics implements RenderContext {

    /**
     * Left protected and non-final so subclasses can read it or swap the target; every method
     * re-reads it on each call.
     */
    protected RenderContext delegate;

    public ForwardingTextMetrics(RenderContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setScale(float value) {
        delegate.setScale(value);
    }

    @Override
    public float getScale() {
        return delegate.getScale();
    }

    @Override
    public float getScaledDensityDpi() {
        return delegate.getScaledDensityDpi();
    }

    @Override
    public float getScaledXdpi() {
        return delegate.getScaledXdpi();
    }

    @Override
    public float getScaledYdpi() {
        return delegate.getScaledYdpi();
    }

    @Override
    public float getDensityDpi() {
        return delegate.getDensityDpi();
    }

    @Override
    public float getXdpi() {
        return delegate.getXdpi();
    }

    @Override
    public float getYdpi() {
        return delegate.getYdpi();
    }

    @Override
    public float toPixels(int unscaled) {
        return delegate.toPixels(unscaled);
    }

    @Override
    public float toPixels(long unscaled) {
        return delegate.toPixels(unscaled);
    }

    @Override
    public float toPixelsAtDensity(int unscaled) {
        return delegate.toPixelsAtDensity(unscaled);
    }

    @Override
    public float toPixelsAtDensity(long unscaled) {
        return delegate.toPixelsAtDensity(unscaled);
    }

    @Override
    public float toPixelsForText(int unscaled) {
        return delegate.toPixelsForText(unscaled);
    }

    @Override
    public int toPixelsRounded(float scaled) {
        return delegate.toPixelsRounded(scaled);
    }

    /**
     * Returns the delegate's painter. A TextPainter looks fonts up through the provider it was
     * built with, so getTypeface overrides in a subclass of this wrapper do not reach it.
     */
    @Override
    public TextPainter getTextPainter() {
        return delegate.getTextPainter();
    }

    @Override
    public Typeface getTypeface(String name) {
        return delegate.getTypeface(name);
    }

    /**
     * Forwards straight to the delegate rather than to this.getTypeface(String), so overriding the
     * String overload here leaves built-in font lookups unchanged.
     */
    @Override
    public Typeface getTypeface(FontProvider.BuiltInFont family) {
        return delegate.getTypeface(family);
    }

    @Deprecated
    @Override
    public float toScaledPixels(int unscaled) {
        return delegate.toScaledPixels(unscaled);
    }

}
