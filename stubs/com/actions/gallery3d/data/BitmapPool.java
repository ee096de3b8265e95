// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): bitmaps kept for reuse by size.
package com.actions.gallery3d.data;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class BitmapPool {
	private final ArrayList<Bitmap> pool = new ArrayList<Bitmap>();

	public synchronized void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			pool.add(bitmap);
		}
	}

	public synchronized Bitmap getBitmap(int width, int height) {
		for (int i = pool.size() - 1; i >= 0; i--) {
			Bitmap bitmap = pool.get(i);
			if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
				return pool.remove(i);
			}
		}
		return null;
	}

	public synchronized void clear() {
		pool.clear();
	}
}
