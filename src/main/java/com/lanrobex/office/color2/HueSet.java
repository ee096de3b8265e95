/*
 * Replaces a color's HSL hue with a fixed angle and converts back to RGB, keeping the input alpha.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color.HSL;
import com.lanrobex.office.color.RGB;

public class HueSet extends GammaCorrection {
    private int hue;

    public HueSet(int hue) {
        this.hue = hue;

        // The hue is given in 1/60000 of a degree and clamped to 0..21600000, which is one full
        // turn.
        if (this.hue < 0) {
            this.hue = 0;
        } else if (this.hue > 21600000) {
            this.hue = 21600000;
        }
    }

    @Override
    public int transform(int color) {
        HSL hsl = ColorConverter.rgbToHsl(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
        // Dividing by 60000 turns the units into degrees; for example, 5400000 becomes 90.
        hsl.setHue(hue / 60000f);
        RGB rgb = ColorConverter.hslToRgb(hsl);
        return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
    }
}
