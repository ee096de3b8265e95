/*
 * Scales a color's HSL luminance by amount/100000 and converts back to RGB, keeping the input
 * alpha.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color.HSL;
import com.lanrobex.office.color.RGB;

public class LuminanceMul extends GammaCorrection {

    private float amount;

    public LuminanceMul(int amount) {
        this.amount = amount;
    }

    @Override
    public int transform(int color) {
        HSL hsl = ColorConverter.rgbToHsl(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
        float lum = hsl.getLuminance();
        // For example, amount 50000 halves a luminance of 200 to 100; the amount is not clamped,
        // so values above 100000 raise the luminance, and the product goes to setLuminance as it
        // is.
        float linear = (float) (lum * amount / 100000.0);
        hsl.setLuminance(linear);
        RGB rgb = ColorConverter.hslToRgb(hsl);
        return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
    }
}
