package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color.HSL;
import com.lanrobex.office.color.RGB;

/**
 * Always turns the hue by a fixed 180 degrees and takes no amount.
 */
public class HueRotate extends GammaCorrection {

    @Override
    public int transform(int color) {
        // 360 degrees in open XML, from 0 to 21600000 in units of 1/60000 of a degree.
        HSL hsl = ColorConverter.rgbToHsl(new RGB(Color.red(color), Color.green(color), Color.blue(color)));

        // Add 180 degrees, but don't allow hue to go above 360.
        // Note: the hue is held in degrees, but the angle is computed
        // in units of 1/60000 degrees (0-21600000).
        final float angle = 180f * 60000; // Add 180 degrees, aka Pi.
        // The modulo keeps the angle below 360 degrees. For example, hue 270 gives 450 degrees,
        // which wraps to 90.
        float newAngle = (hsl.getHue() * 60000 + angle) % 21600000;
        hsl.setHue(newAngle / 60000);

        RGB rgb = ColorConverter.hslToRgb(hsl);
        // Color.rgb drops the input alpha, so the result is opaque.
        return Color.rgb(rgb.red, rgb.green, rgb.blue);
    }
}
