/*
 * Adds a fixed offset to the decoded blue channel and re-encodes it, leaving alpha, red and green
 * untouched.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class BlueOffset extends GammaCorrection {
    private double amount;

    public BlueOffset(int offsetAmount) {
        this.amount = offsetAmount;
        // The offset is bounded to ±100000, the full width of the range that the result is clamped
        // to.
        if (amount < -100000) {
            amount = -100000;
        } else if (offsetAmount > 100000) {
            amount = 100000;
        }
    }

    @Override
    public int transform(int color) {
        double b = decodeByte(Color.blue(color));
        b = b + amount;

        // For example, a decoded 80000 plus an offset of 30000 gives 110000, which is clamped to
        // 100000 before encodeToByte.
        if (b < 0) {
            b = 0;
        }

        if (b > 100000) {
            b = 100000;
        }

        int b2 = encodeToByte(b);
        return Color.argb(Color.alpha(color), Color.red(color), Color.green(color), b2);
    }
}
