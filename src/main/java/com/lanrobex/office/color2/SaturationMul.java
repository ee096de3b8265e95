/*
 * Scales a color's HSL saturation by amount/100000 and converts back to RGB, keeping the input
 * alpha.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color.HSL;
import com.lanrobex.office.color.RGB;

public class SaturationMul extends GammaCorrection {

    private float amount;

    public SaturationMul(int amount) {
        this.amount = amount;
    }

    @Override
    public int transform(int color) {
        HSL hsl = ColorConverter.rgbToHsl(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
        float sat = hsl.getSaturation();
        // For example, amount 200000 doubles a saturation of 60 to 120; no clamp is applied here,
        // so the product goes to setSaturation as it is.
        float linear = (float) (sat * amount / 100000.0);
        hsl.setSaturation(linear);
        RGB rgb = ColorConverter.hslToRgb(hsl);
        return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
    }
}
