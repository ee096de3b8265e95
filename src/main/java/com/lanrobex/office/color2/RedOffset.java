/*
 * Adds a fixed offset to the decoded red channel and re-encodes it, leaving alpha, green and blue
 * unchanged.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class RedOffset extends GammaCorrection {
    private double amount;

    public RedOffset(int offsetAmount) {
        this.amount = offsetAmount;
        // The offset is limited to ±100000, the whole span of the clamped result.
        if (amount < -100000) {
            amount = -100000;
        } else if (offsetAmount > 100000) {
            amount = 100000;
        }
    }

    @Override
    public int transform(int color) {
        double r = decodeByte(Color.red(color));
        r = r + amount;

        // For example, a decoded 90000 plus 20000 gives 110000, which is clamped to 100000.
        if (r < 0) {
            r = 0;
        }

        if (r > 100000) {
            r = 100000;
        }

        int r2 = encodeToByte(r);
        return Color.argb(Color.alpha(color), r2, Color.green(color), Color.blue(color));
    }
}
