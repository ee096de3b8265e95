/*
 * Rotates a color's HSL hue by an angle given in 1/60000 of a degree, then converts back to RGB
 * with the original alpha.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color.HSL;
import com.lanrobex.office.color.RGB;

public class HueOffset extends GammaCorrection {
    private int hue;

    public HueOffset(int hue) {
        this.hue = hue;
    }

    @Override
    public int transform(int color) {
        HSL hsl = ColorConverter.rgbToHsl(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
        // Working in 1/60000-degree units lets the modulo by 21600000 (360 degrees) wrap the sum;
        // for example, 120 degrees plus 18000000 gives 25200000, which wraps to 3600000, or 60
        // degrees.
        float angle = hue;

        // Cast to units of 1/60000 of a degree
        float newAngle = (hsl.getHue() * 60000 + angle) % 21600000;
        // Java's % keeps the sign of the dividend, so a negative sum such as -600000 is raised by
        // one full turn to 21000000, or 350 degrees.
        if (newAngle < 0) {
            newAngle = newAngle + 21600000;
        }
        hsl.setHue(newAngle / 60000);

        RGB rgb = ColorConverter.hslToRgb(hsl);
        return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
    }
}
