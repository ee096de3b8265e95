/*
 * Lightens a color by moving each decoded RGB channel toward 100000, keeping only amount/100000 of
 * its distance from that top value.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class ColorTint extends GammaCorrection {
    private int amount;

    public ColorTint(int amount) {
        this.amount = amount;
    }

    @Override
    public int transform(int color) {
        double r = decodeByte(Color.red(color));
        double g = decodeByte(Color.green(color));
        double b = decodeByte(Color.blue(color));

        if (amount >= 0 && amount <= 100000) {
            double alpha = ((float) amount / 100000);
            // For example, amount 40000 with a decoded r of 20000 gives 100000 - 80000*0.4 =
            // 68000; an amount outside 0..100000 leaves the channels only round-tripped.
            r = (int) (100000 - (100000 - r) * alpha);
            g = (int) (100000 - (100000 - g) * alpha);
            b = (int) (100000 - (100000 - b) * alpha);
        }

        return Color.rgb(encodeToByte(r), encodeToByte(g), encodeToByte(b));
    }
}
