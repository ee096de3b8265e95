/*
 * Returns the process-wide image loader and initialises it on first use with memory caching,
 * RGB_565 bitmaps, exact scaling, three loader threads and one cached size per image. Later calls
 * skip setup because the loader is already initialised, so the first caller's Context sets the
 * configuration.
 */
package com.teltetix.ezdisplay.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoaderHolder {
	private static ImageLoader imageLoader;

	public static ImageLoader getImageLoader(Context context) {
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			// RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
			DisplayImageOptions opts = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.defaultDisplayImageOptions(opts)
					.threadPoolSize(3)
					.denyCacheImageMultipleSizesInMemory()
					.build();
			imageLoader.init(config);
		}
		return imageLoader;
	}
}
