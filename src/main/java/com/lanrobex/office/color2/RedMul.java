/*
 * Multiplies the red channel by amount/100000 on the decoded scale, and keeps alpha, green and
 * blue.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class RedMul extends GammaCorrection {

    private double amount;

    public RedMul(int mulAmount) {
        this.amount = mulAmount;
    }

    @Override
    public int transform(int color) {
        double r = decodeByte(Color.red(color));
        // For example, amount 25000 turns a decoded 80000 into 20000; the clamps below bound the
        // result to 0..100000.
        r = r * amount / 100000;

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
