/*
 * Adds an offset to a color's HSL luminance and converts back to RGB, keeping the input alpha.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color.HSL;
import com.lanrobex.office.color.RGB;

public class LuminanceOffset extends GammaCorrection {

    private float amount;

    public LuminanceOffset(int amount) {
        this.amount = amount;
    }

    @Override
    public int transform(int color) {
        HSL hsl = ColorConverter.rgbToHsl(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
        float lum = hsl.getLuminance();
        // The amount is taken as a fraction, out of 100000, of 255, so 20000 adds 51; the sum goes
        // to setLuminance without being clamped here.
        float linear = (float) (lum + 255 * (double) amount / 100000);
        hsl.setLuminance(linear);
        RGB rgb = ColorConverter.hslToRgb(hsl);
        return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
    }
}
