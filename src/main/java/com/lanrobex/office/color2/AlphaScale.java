/*
 * Scales a color's existing alpha by a factor taken from the constructor amount, and leaves red,
 * green and blue as they were.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class AlphaScale extends GammaCorrection {
    private int amount;

    public AlphaScale(int amount) {
        this.amount = amount;
    }

    @Override
    public int transform(int color) {
        int argb = Color.alpha(color);
        float alpha = amount / 1000 / 100.0f;
        // The factor is clamped to 0..1, so the result alpha never exceeds the input alpha, and a
        // factor of 0 gives full transparency.
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        return Color.argb((int)(alpha * argb), Color.red(color), Color.green(color), Color.blue(color));
    }
}
