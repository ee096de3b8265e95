/*
 * Sets a color's HSL luminance to a fixed level and converts back to RGB, keeping hue, saturation
 * and the input alpha.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color.HSL;
import com.lanrobex.office.color.RGB;

public class LuminanceSet extends GammaCorrection {
    private float amount;

    public LuminanceSet(int amount) {
        this.amount = amount;
    }

    @Override
    public int transform(int color) {
        HSL hsl = ColorConverter.rgbToHsl(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
        // The amount maps as a fraction of 100000 onto 0..255, so 50000 gives 127.5; the level is
        // computed fresh on each call from the unclamped field.
        float linear = (float) (255 * (double) amount / 100000);
        hsl.setLuminance(linear);
        RGB rgb = ColorConverter.hslToRgb(hsl);
        return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
    }
}
