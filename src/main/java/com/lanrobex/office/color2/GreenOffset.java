/*
 * Shifts the decoded green channel by a fixed offset and re-encodes it, leaving alpha, red and
 * blue as they were.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class GreenOffset extends GammaCorrection {
    private double amount;

    public GreenOffset(int offsetAmount) {
        this.amount = offsetAmount;
        // Bounding the offset to ±100000 matches the span that the result is clamped to.
        if (amount < -100000) {
            amount = -100000;
        } else if (offsetAmount > 100000) {
            amount = 100000;
        }
    }

    @Override
    public int transform(int color) {
        double g = decodeByte(Color.green(color));
        g = g + amount;

        // For example, a decoded 20000 with an offset of -50000 gives -30000, which is clamped to
        // 0.
        if (g < 0) {
            g = 0;
        }

        if (g > 100000) {
            g = 100000;
        }

        int g2 = encodeToByte(g);
        return Color.argb(Color.alpha(color), Color.red(color), g2, Color.blue(color));
    }
}
