/*
 * Shifts a color's HSL saturation by an offset and converts back to RGB, keeping the input alpha.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color.HSL;
import com.lanrobex.office.color.RGB;

public class SaturationOffset extends GammaCorrection {

    private float amount;

    public SaturationOffset(int amount) {
        this.amount = amount;
    }

    @Override
    public int transform(int color) {
        HSL hsl = ColorConverter.rgbToHsl(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
        float sat = hsl.getSaturation();
        // The amount counts as a fraction, out of 100000, of 255, so -40000 subtracts 102; the sum
        // reaches setSaturation without a clamp here.
        float linear = (float) (sat + 255 * (double) amount / 100000);
        hsl.setSaturation(linear);
        RGB rgb = ColorConverter.hslToRgb(hsl);
        return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
    }
}
