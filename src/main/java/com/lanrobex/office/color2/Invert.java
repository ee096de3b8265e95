/*
 * Inverts each decoded RGB channel by subtracting it from 100000 and re-encoding the result; for
 * example, a decoded 30000 becomes 70000.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class Invert extends GammaCorrection {

    @Override
    public int transform(int color) {
        double r = decodeByte(Color.red(color));
        double g = decodeByte(Color.green(color));
        double b = decodeByte(Color.blue(color));

        return Color.rgb(encodeToByte(100000 - r), encodeToByte(100000 - g), encodeToByte(100000 - b));
    }

}
