/*
 * Darkens a color by scaling each decoded RGB channel toward 0 by amount/100000, then re-encoding
 * the channels.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class ColorShade extends GammaCorrection {

    private int amount;

    public ColorShade(int amount) {
        this.amount = amount;
    }

    @Override
    public int transform(int color) {
        double r = decodeByte(Color.red(color));
        double g = decodeByte(Color.green(color));
        double b = decodeByte(Color.blue(color));
        // An amount outside 0..100000 skips the scaling and only round-trips the channels; for
        // example, 50000 turns a decoded 60000 into 30000, and the (int) cast drops any fraction.
        if (amount >= 0 && amount <= 100000) {
            double alpha = ((double) amount / 100000);
            r = (int) (r * alpha);
            g = (int) (g * alpha);
            b = (int) (b * alpha);
        }
        return Color.rgb(encodeToByte(r), encodeToByte(g), encodeToByte(b));
    }

}
