package com.teltetix.ezdisplay.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoaderHolder {
	private static ImageLoader imageLoader;

	/**
	 * The loader is a shared instance. It is configured only on the first call that finds it
	 * uninitialised; later calls return it unchanged and ignore their own context.
	 */
	public static ImageLoader getImageLoader(Context context) {
		imageLoader = ImageLoader.a();
		if (!imageLoader.b()) {
			// RGB_565 halves bitmap memory compared with ARGB_8888, at the cost of alpha and
			// colour depth.
			DisplayImageOptions opts = new DisplayImageOptions.Builder().a(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).a();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.defaultDisplayImageOptions(opts)
					.a(3)
					.a()
					.b();
			imageLoader.init(config);
		}
		return imageLoader;
	}
}
