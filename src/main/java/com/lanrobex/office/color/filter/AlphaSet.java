package com.lanrobex.office.color.filter;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

/**
 * 设置颜色的透明度，0 为全透明，100000 为不透明
 */
public class AlphaSet extends GammaCorrection {
    private int amount;

    public AlphaSet(int amount) {
        this.amount = amount;
    }

    @Override
    public int transform(int color) {
        int alpha = Math.max(0, Math.min(255, toByte(amount)));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
