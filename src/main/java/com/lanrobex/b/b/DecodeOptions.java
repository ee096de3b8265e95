package com.lanrobex.b.b;

import android.graphics.Bitmap;

/**
 * How a metafile is decoded: the scale, the bitmap config, and whether the caller has cancelled.
 */
public interface DecodeOptions {

	float getScale();

	Bitmap.Config getBitmapConfig();

	boolean isCancelled();
}
