/*
 * Shifts a packed ARGB color's alpha by an amount given to the constructor, and copies red, green
 * and blue through unchanged; alpha is handled as a 0 to 1 fraction.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class AlphaOffset extends GammaCorrection {
    private int amount;

    public AlphaOffset(int amount) {
        this.amount = amount;
    }

    @Override
    public int transform(int color) {
        float alpha = (float)Color.alpha(color)/255.0f + amount / 1000 / 100.0f;
        // Clamping to 0..1 keeps (int)(alpha * 255) inside a valid channel byte, 0 to 255.
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        return Color.argb((int)(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

}
