/*
 * Decode options whose cancellation follows the mCancel flag of a wrapped BitmapFactory.Options,
 * with scale and bitmap config inherited.
 */
package com.lanrobex.b;

import android.graphics.BitmapFactory;

public class BitmapFactoryOptions extends FloatScaleOptions {
    private BitmapFactory.Options options;

    public BitmapFactoryOptions(BitmapFactory.Options options, float scale) {
        super(scale);
        this.options = options;
    }

    @Override
    public boolean isCancelled() {
        return options.mCancel;
    }
}
