/*
 * Renders metafile raster operations onto Android bitmaps. drawRasterOp dispatches on the
 * operation: fills and plain copies go straight to the Canvas, while SRCAND and SRCPAINT go
 * through drawWithPixelOp. That method reads and writes single pixels of the destination bitmap
 * under the inverse of the canvas matrix. Pixels are combined by combinePixel when the matrix
 * rotates or skews, and otherwise by a PixelOp from a shared static map.
 */
package com.lanrobex.raster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.lanrobex.metafile.RasterOp;

import java.util.HashMap;

public class RasterOpRenderer {

	private static PixelOp defaultPixelOp = new SrcCopyOp();
	/**
	 * Keyed by RasterOp, filled once by the static block and shared by every instance; getPixelOp
	 * reads it.
	 */
	private static HashMap pixelOpMap = new HashMap();

	static {
		pixelOpMap.put(RasterOp.SRCPAINT, new SrcPaintOp());
		pixelOpMap.put(RasterOp.SRCAND, new SrcAndOp());
		pixelOpMap.put(RasterOp.SRCERASE, new SrcEraseOp());
		pixelOpMap.put(RasterOp.SRCINVERT, new SrcInvertOp());
		pixelOpMap.put(RasterOp.DSTINVERT, new DstInvertOp());
		pixelOpMap.put(RasterOp.PATINVERT, new PatInvertOp());
		pixelOpMap.put(RasterOp.SRCCOPY, new SrcCopyOp());
	}

	/**
	 * Unlisted ops keep the destination pixel.
	 */
	private int combinePixel(int srcPixel, int dstPixel, int patternColor, RasterOp op) {
		// Works on whole ARGB ints, so the bitwise results include the alpha byte as well.
		switch (op) {
			case SRCPAINT:
				return srcPixel | dstPixel;

			case SRCAND:
				return srcPixel & dstPixel;

			case SRCINVERT:
				return ~srcPixel;

			case DSTINVERT:
				return ~dstPixel;

			case PATINVERT:
				return ~patternColor;
			
			default:
				return dstPixel;
		}
	}

	/**
	 * Maps each canvas pixel inside the transformed dstRect back through the inverted matrix to a
	 * source position, then combines the source and current pixels. It returns without drawing
	 * when a required argument is null or the matrix can't be inverted.
	 */
	private void drawWithPixelOp(Bitmap canvas, Matrix matrix, Bitmap src, Rect srcRect, Rect dstRect, Paint bgPaint, RasterOp op) {
		if (dstRect == null || canvas == null || matrix == null || src == null) {
			return;
		}

		// for pattern op
		int bg = 0;
		if (bgPaint != null) {
			bg = bgPaint.getColor();
		}

		if (srcRect == null) {
			srcRect = new Rect(0, 0, src.getWidth(), src.getHeight()); // null stands for the whole source
		}

		Matrix canvasMatrix = new Matrix();
		if (!matrix.invert(canvasMatrix)) {
			return; // a non-reversible matrix?!
		}

		RectF canvasRect = new RectF(dstRect);
		matrix.mapRect(canvasRect);

		float[] canvasInvMatrix = new float[9];
		canvasMatrix.getValues(canvasInvMatrix);
		int idx = 0;

		float[] point = new float[2];

		PixelOp pixelOp = getPixelOp(op);

		long startTime = System.currentTimeMillis();

		// Rotation or skew: the mapped rect only bounds the shape, so every bitmap pixel is tested
		// and mapped back on its own.
		if (!matrix.rectStaysRect()) {
			for (int i = 0; i < canvas.getWidth(); i++)
				for (int j = 0; j < canvas.getHeight(); j++) {
					point[0] = i;
					point[1] = j;
					if (canvasRect.contains(i, j)) {
						canvasMatrix.mapPoints(point);
						// Scales from dstRect space into srcRect space; with srcRect left 0 and
						// width 10, and dstRect left 20 and width 40, an inverse-mapped x of 30
						// gives 0 + 10 * 10 / 40 = 2.5, which becomes column 2.
						point[0] = srcRect.left + (point[0] - dstRect.left) * srcRect.width() / dstRect.width();
						point[1] = srcRect.top + (point[1] - dstRect.top) * srcRect.height() / dstRect.height();

						int x = (int) point[0];
						int y = (int) point[1];

						if (srcRect.contains(x, y) && x >= 0 && y >= 0 && x < src.getWidth() && y < src.getHeight()) {
							canvas.setPixel(i, j, combinePixel(src.getPixel(x, y), canvas.getPixel(i, j), bg, op));
						}
					}
				}
		} else {
			if (dstRect.width() <= 0 || dstRect.height() <= 0) {
				return;
			}
			// Pre-scales the source region once into a bitmap the size of dstRect, so the loop
			// needs only an offset lookup. Its 4-bit channels quantise the colours before they are
			// combined.
			Bitmap bm = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_4444);
			Canvas scaledCanvas = new Canvas(bm);
			Rect r = new Rect(0, 0, dstRect.width(), dstRect.height());
			scaledCanvas.drawBitmap(src, srcRect, r, null);

			scaledCanvas.setMatrix(matrix);

			int dx = canvasRect.left < canvasRect.right ? 1 : -1;
			int dy = canvasRect.top < canvasRect.bottom ? 1 : -1;
			for (float i = (float) Math.floor(canvasRect.left); i < canvasRect.right; i += dx) {
				for (float j = (float) Math.floor(canvasRect.top); j < canvasRect.bottom; j += dy) {
					// Applies the inverse matrix by hand, using its first two rows and no
					// perspective term, then shifts by dstRect's origin to get a position in bm.
					float x = canvasInvMatrix[0] * i + canvasInvMatrix[1] * j + canvasInvMatrix[2] - dstRect.left;
					float y = canvasInvMatrix[3] * i + canvasInvMatrix[4] * j + canvasInvMatrix[5] - dstRect.top;

					if (idx % 100 == 0) {
					}

					++idx;
					// Both the bm read and the canvas write must be in bounds; pixels outside
					// either stay unchanged.
					if (x >= 0 && y >= 0 && x < r.width() && y < r.height()
							&& i >= 0 && j >= 0 && i < canvas.getWidth() && j < canvas.getHeight()) {
						int color0 = canvas.getPixel((int) i, (int) j);
						int color1 = bm.getPixel((int) x, (int) y);
						color1 = pixelOp.apply(color0, color1, bg);
						if (color1 != color0) {
							canvas.setPixel((int) i, (int) j, color1);
						}
					}
				}
			}
		}

		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
	}

	/**
	 * Per-pixel cases write into dst directly, using canvas's current matrix rather than drawing
	 * through canvas. A null op draws nothing.
	 */
	public void drawRasterOp(Bitmap src, Bitmap dst, Canvas canvas, Paint paint, int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, int dstWidth, int dstHeight, RasterOp ternaryOp) {
		if (ternaryOp == null)
			return;

		switch (ternaryOp) {
			case SRCCOPY:
				canvas.drawBitmap(src, new Rect(srcX, srcY, srcX + srcWidth, srcY + srcHeight), new Rect(dstX, dstY, dstX + dstWidth, dstY + dstHeight),
						null);
				break;

			case WHITENESS: {
				Paint paint2 = new Paint();
				paint2.setColor(Color.WHITE);
				canvas.drawRect(new Rect(dstX, dstY, dstX + dstWidth, dstY + dstHeight), paint2);
			}
				break;

			case BLACKNESS: {
				Paint paint2 = new Paint();
				paint2.setColor(Color.BLACK);
				canvas.drawRect(new Rect(dstX, dstY, dstX + dstWidth, dstY + dstHeight), paint2);
			}
				break;

			// D keeps the destination, so nothing is drawn.
			case D:
				break;

			case PATCOPY: {
				canvas.drawRect(new Rect(dstX, dstY, dstX + dstWidth, dstY + dstHeight), paint);
			}
				break;

			case SRCAND:
				drawWithPixelOp(dst, canvas.getMatrix(), src, new Rect(srcX, srcY, srcX + srcWidth, srcY + srcHeight), new Rect(dstX, dstY, dstX + dstWidth, dstY + dstHeight), paint,
						ternaryOp);
				break;

			case SRCPAINT:
				drawWithPixelOp(dst, canvas.getMatrix(), src, new Rect(srcX, srcY, srcX + srcWidth, srcY + srcHeight), new Rect(dstX, dstY, dstX + dstWidth, dstY + dstHeight), paint,
						ternaryOp);
				break;

			// Fills with the bitwise complement of the paint colour; the alpha is kept.
			case PATINVERT: {
				Paint paint2 = new Paint(paint);
				paint2.setColor(paint.getColor() ^ 0x00FFFFFF);
				canvas.drawRect(new Rect(dstX, dstY, dstX + dstWidth, dstY + dstHeight), paint2);
			}
				break;

			default:
				// Unsupported ops are logged and drawn as a plain copy with the caller's paint, or
				// skipped when there is no source.
				Log.e("IMAGE", String.format("ternary operation %1$s is not implemented", ternaryOp.name()));
				if (src != null) {
					canvas.drawBitmap(src, new Rect(srcX, srcY, srcX + srcWidth, srcY + srcHeight), new Rect(dstX, dstY, dstX + dstWidth, dstY + dstHeight), paint);
				}
				break;
		}
	}

	/**
	 * Falls back to the shared copy op for any op without an entry, so a PixelOp is always
	 * returned.
	 */
	public static PixelOp getPixelOp(RasterOp rasterOp) {
		PixelOp op = (PixelOp) pixelOpMap.get(rasterOp);
		if (op == null) {
			op = defaultPixelOp;
		}
		return op;
	}
}
