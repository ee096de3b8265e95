/*
 * Multiplies a color's HSL hue by factor/1000 and converts the result back to RGB, keeping the
 * input alpha.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color.HSL;
import com.lanrobex.office.color.RGB;

public class HueMul extends GammaCorrection {
    private float factor;

    public HueMul(int mulFactor) {
        this.factor = mulFactor;
    }

    @Override
    public int transform(int color) {
        HSL hsl = ColorConverter.rgbToHsl(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
        // For example, a factor of 2000 doubles a hue of 90 to 180; the product goes to setHue
        // without being wrapped or clamped here.
        hsl.setHue(hsl.getHue() * factor / 1000f);
        RGB rgb = ColorConverter.hslToRgb(hsl);
        return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
    }
}
