/*
 * Replaces the red channel with a fixed value, and keeps alpha, green and blue.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class RedSet extends GammaCorrection {

    private double value;

    public RedSet(int value) {
        this.value = value;
        // Clamping once here to 0..100000 lets transform encode the stored value directly on each
        // call.
        if (this.value < 0) {
            this.value = 0;
        } else if (value > 100000) {
            this.value = 100000;
        }
    }

    @Override
    public int transform(int color) {
        int r2 = encodeToByte(value);
        return Color.argb(Color.alpha(color), r2, Color.green(color), Color.blue(color));
    }
}
