/*
 * Multiplies the green channel by amount/100000 on the decoded scale, and keeps alpha, red and
 * blue.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class GreenMul extends GammaCorrection {
    private double amount;

    public GreenMul(int mulAmount) {
        this.amount = mulAmount;
    }

    @Override
    public int transform(int color) {
        double g = decodeByte(Color.green(color));
        // For example, amount 150000 raises a decoded 40000 to 60000; results above 100000 or
        // below 0 are clamped next.
        g = g * amount / 100000;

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
