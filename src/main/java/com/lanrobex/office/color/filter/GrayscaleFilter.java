package com.lanrobex.office.color.filter;

import android.graphics.Color;
import com.lanrobex.office.color.GammaCorrection;

/**
 * 将颜色转换为灰度（按亮度加权），透明度不变
 */
public class GrayscaleFilter extends GammaCorrection {

    @Override
    public int transform(int color) {
        int gray = (int) Math.round(Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114);
        return Color.argb(Color.alpha(color), gray, gray, gray);
    }
}
