/*
 * Multiplies the blue channel by amount/100000 on the decoded scale, and keeps alpha, red and
 * green.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class BlueMul extends GammaCorrection {
    private double amount;

    public BlueMul(int mulAmount) {
        this.amount = mulAmount;
    }

    @Override
    public int transform(int color) {
        double b = decodeByte(Color.blue(color));
        // For example, amount 50000 halves a decoded 60000 to 30000; a negative amount ends at 0
        // after the clamp below.
        b = b * amount / 100000;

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
