/*
 * Decodes bitmaps from bundled resources by name and keeps them in a static weak map, so repeated
 * requests reuse an already decoded bitmap.
 */
package com.lanrobex.office.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.util.WeakHashMap;

public class BitmapCache {
	/**
	 * Keys are held weakly, so an entry can vanish once nothing else strongly references the name
	 * string.
	 */
	private static WeakHashMap<String, Bitmap> bitmaps = new WeakHashMap<String, Bitmap>();

	public static Bitmap loadBitmap(String name) {
		Bitmap bitmap = bitmaps.get(name);
		if (bitmap == null) {
			@SuppressWarnings("unused")
			InputStream resourceStream = InternalResource.openResourceStream(name);
			// An Error thrown while decoding, such as running out of memory, is logged and the
			// method returns null; a null result is not cached, so later calls try again.
			try {
				bitmap = BitmapFactory.decodeStream(InternalResource.openResourceStream(name));
				if (bitmap != null) {
					bitmaps.put(name, bitmap);
				}
			} catch (Error e) {
				Log.w("Lanrobex", "OOO load pattern fail!", e);
			}
		}
		return bitmap;
	}
}
