/*
 * Re-encodes the red, green and blue bytes of a color through one of two GammaCorrection
 * conversion paths chosen at construction, and keeps alpha; the no-argument constructor picks the
 * linear path.
 */
package com.lanrobex.office.color2;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

public class Grayscale extends GammaCorrection {

    private boolean useGamma;

    public Grayscale() {
        this(false);
    }

    public Grayscale(boolean useGamma) {
        this.useGamma = useGamma;
    }

    @Override
    public int transform(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // The flag is fixed for each instance, so every call on one object uses the same path.
        if (useGamma) {
            r = encodeGamma(r);
            g = encodeGamma(g);
            b = encodeGamma(b);
        } else {
            r = encodeLinear(r);
            g = encodeLinear(g);
            b = encodeLinear(b);
        }
        return Color.argb(a, r, g, b);
    }

    /**
     * Converts the byte with byteToLinear, then turns it back through encodeToByte.
     */
    private int encodeLinear(int color) {
        return encodeToByte(byteToLinear(color));
    }

    /**
     * Decodes with decodeByte, then turns the result back into a byte with toByte.
     */
    private int encodeGamma(int color) {
        return toByte(decodeByte(color));
    }

}
