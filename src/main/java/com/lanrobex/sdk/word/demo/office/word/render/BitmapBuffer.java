/*
 * Keeps one offscreen Bitmap and a Canvas that draws into it; resize sizes them and recycle
 * releases them. resize must run with a positive size before fillColor, since fillColor uses the
 * canvas without a null check, while fillWhite and recycle do nothing when no bitmap exists. The
 * private Paint is a plain opaque white fill used only by fillWhite.
 */
package com.lanrobex.sdk.word.demo.office.word.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.lanrobex.sdk.word.demo.office.word.model.Rect2;

/**
 * 简单的双缓冲实现
 */
public class BitmapBuffer {

	// 屏幕双缓冲
	private Canvas canvas = null;
	private Bitmap bitmap = null;
	private Paint paint = new Paint();

	public BitmapBuffer() {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFFFFFFF);
	}

	/**
	 * 获取画布
	 */
	public Canvas getCanvas() {
		return canvas;
	}

	/**
	 * 填充成白色
	 */
	public void fillWhite() {
		if (canvas == null || bitmap == null)
			return;
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
	}

	/**
	 * 回收资源
	 */
	public void recycle() {
		if (canvas == null || bitmap == null)
			return;
		canvas = null;
		bitmap.recycle();
		bitmap = null;
		System.gc();
		System.runFinalization();
		System.gc();
	}

	/**
	 * 获取Bitmap
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * 用指定颜色填充
	 */
	public void fillColor(int color) {
		canvas.drawColor(color);
	}

	/**
	 * 设置大小
	 */
	public void resize(Rect2 clipBound) {
		if (bitmap == null || clipBound.getWidth() != bitmap.getWidth() || clipBound.getHeight() != bitmap.getHeight()) {

			bitmap = null;
			canvas = null;
			if (clipBound.getWidth() <= 0 || clipBound.getHeight() <= 0)
				return;

			// Allocation is tried up to five times, with garbage collection after each
			// OutOfMemoryError before the retry. If all five attempts fail, a RuntimeException is
			// thrown and bitmap and canvas stay null.
			final int count = 5;
			for (int i = 0; i < count; i++) {
				try {
					bitmap = Bitmap.createBitmap(clipBound.getWidth(), clipBound.getHeight(), Bitmap.Config.RGB_565);
					canvas = new Canvas(bitmap);
					break;
				} catch (OutOfMemoryError error) {
					System.gc();
					System.runFinalization();
					System.gc();
				}
			}

			if (bitmap == null) {// finally we failed.
				throw new RuntimeException("finally we failed.");
			}
		}
	}

}
