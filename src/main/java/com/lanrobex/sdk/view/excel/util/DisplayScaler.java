package com.lanrobex.sdk.view.excel.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayScaler {

    private float pixelScale;
    private DisplayMetrics metrics;

    public DisplayScaler(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        pixelScale = metrics.scaledDensity;
        // Replaces the raw scaledDensity with 75 percent of it.
        setScalePercent(75);
    }

    public int toPixels(int tw) {
        return dipsToPixels(tw);
    }

    /**
     * @param px
     *            A pixel count.
     * @return The equivalent size in scaled units
     */

	public final int pixelsToDips(int px) {
        // The pixel count is halved to undo the doubling in dipsToPixels.
        return (int) ((px >> 1) / pixelScale);
    }

    public int pixelsToTwips(int px) {
        // 20 twips per unit, so 40 px at scale 1 gives 20 units, which is 400 twips.
        return pixelsToDips(px) * 20;
    }

    /**
     * @param dips
     *            A size in scaled units
     * @return The equivalent screen size in pixels
     */

    public final int dipsToPixels(int dips) {
        // The doubling means 10 units at scale 1.5 gives 30 pixels.
        return (int) ((dips << 1) * pixelScale);
    }

    /**
     * @param tw
     *            A dimension in twips
     * @return The equivalent size in pixels
     */

    public int twipsToPixels(int tw) {
        // Twips are rounded to whole units. For example 30 twips gives 2.
        return dipsToPixels((tw + 10) / 20);
    }

    /**
     * Sets the percentage to be used in determining scaled size. The base scale
     * is the normal scale; a value of 50 cuts the displayed size down by 50
     * percent, and a value of 200 doubles the displayed size.
     * 
     * @param percent
     *            The scale, as a percentage. Initial value is 75.
     */

    public void setScalePercent(int percent) {
        // Computed from metrics each time, so repeated calls do not compound.
        pixelScale = (metrics.scaledDensity * percent) / 100.0f;
    }

}
