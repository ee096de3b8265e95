/*
 * Drawing helper around the Android Canvas and Paint inherited from DrawContext: it forwards
 * transforms to the canvas, keeps color, line and fill settings, and draws rectangles, pattern
 * bitmaps and images scaled to a target rectangle. The constructor sets neither canvas nor paint,
 * so both must be assigned before any drawing or setter that uses them. Static helpers reflect a
 * point across a line, convert fixed-point values and normalize angles. Image decoding is
 * serialized on one lock shared by all instances.
 */
package com.lanrobex.office.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;

import java.io.InputStream;
import java.util.Map;

/**
 * 主要根据不同的渲染类型和属性，对需要绘制的对象进行渲染，是渲染的核心类 提供方法和属性有：渲染所需的画布、画笔
 */

public class Renderer extends DrawContext {
	public static final int NONE = -1;

	/**
	 * Static, so drawEncodedImage calls on different renderers also wait for one another.
	 */
	private static Object lock = new Object();

	/**
	 * 将点(px,py)关于(x1, y1)和(x2, y2)组成的线作镜像
	 * 
	 * @param px
	 *            x轴坐标
	 * @param py
	 *            y 轴坐标
	 * @param x1
	 *            线上某点的 x 轴坐标
	 * @param y1
	 *            线上某点的 y 轴坐标
	 * @param x2
	 *            线上另一点的 x 轴坐标
	 * @param y2
	 *            线上另一点的 y 轴坐标
	 * @return 镜像后的点
	 */
	static PointF reflectPoint(float px, float py, float x1, float y1,
			float x2, float y2) {
		PointF reflection = null;
		// 判断两点之间是否水平垂直
		if (x1 == x2) {
			reflection = new PointF(x1 * 2 - px, py);
		} else if (y1 == y2) {
			reflection = new PointF(px, y1 * 2 - py);
		} else {
			// The line is written as a*x + b*y + rhs = 0; lambda is the y of the perpendicular's
			// foot, cx its x, and the reflection is twice the foot minus the point. Example: line
			// (0,0)-(1,1) and point (1,0) give a = -1, b = 1, lambda 0.5, cx 0.5, reflection (0,
			// 1).
			float a = (y1 - y2);
			float b = (x2 - x1);
			float rhs = x1 * y2 - y1 * x2;
			// 点在直线上的垂足的 y 坐标
			float lambda = -((b * px - a * py) * a + b * rhs) / (a * a + b * b);
			float cx = (-b * lambda - rhs) / a;
			float x = cx * 2 - px;
			float y = 2 * lambda - py;
			reflection = new PointF(x, y);
		}
		return reflection;
	}

	/**
	 * 转换成浮点类型
	 * 
	 * @param fixed
	 *            整形值
	 * @return 浮点类型值
	 */
	static final float fixedToFloat(int fixed) {
		// The low 16 bits hold the fraction: 65536 maps to 1.0 and 98304 to 1.5.
		return (float) fixed / 65536f;
	}

	/**
	 * 正常化角度为0-360的值
	 * 
	 * @param angle
	 *            角度值
	 * @return 正常化的角度值
	 */
	static final int normalizeAngle(int angle) {
		int modAngle = angle;
		if (modAngle < 0) {
			// Example: -90 gives 360 - 90 = 270; a multiple of 360 such as -360 gives 360 here,
			// which the next check folds to 0.
			modAngle = 360 - (-modAngle % 360);
		}
		if (modAngle >= 360)
			modAngle = modAngle % 360;
		return modAngle;
	}

	/**
	 * 颜色
	 */
	protected int color;
	/**
	 * 线样式
	 */
	protected int lineStyle;
	/**
	 * 填充样式
	 */
	protected int fillMode = 0;
	/**
	 * 线宽
	 */
	protected float strokeWidth;
	/**
	 * 渲染的位图
	 */
	protected Bitmap pattern = null;

	/**
	 * 透明度
	 */
	private int alpha = 0;
	/**
	 * Scratch matrix reused by setStrokeWidth, which copies the canvas matrix into it on each call
	 * instead of allocating a new one.
	 */
	Matrix matrix = new Matrix();

	/**
	 * 创建渲染对象
	 */
	public Renderer() {}

	/**
	 * 关联句柄
	 * 
	 * @param handler
	 *            需要关联的句柄
	 */
	public void setHandler(Handler handler) {
		// nop
	}

	/**
	 * Draws the image encoded in the given stream at the given bounding
	 * rectangle.
	 * 
	 * @param is
	 *            图片的编码数据流
	 * @param rect
	 *            绘制的指定修剪的区域
	 */
	public void drawEncodedImage(final InputStream is, final RectF rect) {
		synchronized (lock) {
			Bitmap scaledBitmap = null;
			try {
				int width = (int) rect.width();
				int height = (int) rect.height();

				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first pass reads only the image dimensions; reset rewinds the stream for the
				// real decode, so the caller must pass a stream that can be reset to its start,
				// such as a ByteArrayInputStream, or the exception is swallowed below and nothing
				// is drawn.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(is, null, options);
				is.reset();
				options.inJustDecodeBounds = false;
				int w = options.outWidth;
				int h = options.outHeight;

				// Only images no larger than the rectangle in both dimensions are decoded and then
				// scaled to fill it; a 100x50 image for an 80x80 rectangle is not drawn.
				if (w > width || h > height) {
					// Don't bother to decode now!
					return;
				}

				Bitmap origBitmap = BitmapFactory.decodeStream(is);
				if (origBitmap == null) {
					handleDecodeError(is);
				}

				scaledBitmap = Bitmap.createScaledBitmap(origBitmap,
						(int) rect.width(), (int) rect.height(), true);
				canvas.drawBitmap(scaledBitmap, rect.left, rect.top, null);
			} catch (Throwable t) {
				// 解码或绘制失败时不绘制图片
			} finally {
				// Only the scaled copy is recycled here, whether drawing succeeded or not.
				if (scaledBitmap != null) {
					scaledBitmap.recycle();
				}
			}
		}
	}

	private void handleDecodeError(InputStream is) {
	}

	/**
	 * 在指定的矩形绘制一个位图.
	 * 
	 * @param bitmap
	 *            需要画的位图
	 * @param rect
	 *            矩形局域
	 */
	public void drawBitmapInRect(final Bitmap bitmap, final RectF rect) {
		// The rectangle is mapped to device space and drawn with the identity matrix, so the
		// bitmap is scaled to device pixels instead of being stretched by the canvas transform;
		// mapRect yields an axis-aligned box, so rotation is not applied to the image.
		Matrix currentMatrix = canvas.getMatrix();
		canvas.setMatrix(null);
		RectF deviceRect = new RectF();
		currentMatrix.mapRect(deviceRect, rect);
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
				(int) deviceRect.width(), (int) deviceRect.height(), true);
		try {
			canvas.drawBitmap(scaledBitmap, deviceRect.left, deviceRect.top,
					null);
			scaledBitmap.recycle();
			canvas.setMatrix(currentMatrix);
		} finally {
			scaledBitmap.recycle();
		}
	}

	/**
	 * 按填充模式填充矩形
	 * 
	 * @param r
	 *            绘制具体边界
	 */
	public void fillRect(final RectF r) {
		// NONE (-1) draws nothing, fillMode 3 draws the pattern bitmap, and every other value
		// fills the rectangle with the current paint.
		if (fillMode != NONE) {
			if (fillMode != 3) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(r, paint);
			} else {
				fillPattern(r);
			}
		}
	}

	/**
	 * 用图案位图填充矩形
	 * 
	 * @param r
	 *            绘制的矩形边界
	 */
	public void fillPattern(RectF r) {
		// The pattern is built lazily on first use and cached in the field; the base createPattern
		// leaves it null, so nothing is drawn unless pattern has been set.
		if (pattern == null) {
			createPattern(r);
		}
		if (pattern != null) {
			Bitmap b = pattern;
			// A size mismatch makes a temporary scaled copy, which is drawn and recycled at once,
			// leaving the cached pattern intact for later calls.
			if ((pattern.getWidth() != (int) r.width())
					|| (pattern.getHeight() != (int) r.height())) {
				b = Bitmap.createScaledBitmap(pattern, (int) r.width(),
						(int) r.height(), true);
			}
			canvas.drawBitmap(b, r.left, r.top, paint);
			if (b != pattern) {
				b.recycle();
			}
		}
	}

	public Clip getClip() {
		return null;
	}

	/**
	 * 获取透明值
	 * 
	 * @return 当前透明值
	 */
	public int getAlpha() {
		return alpha;
	}

	public Matrix getMatrix() {
		return canvas.getMatrix();
	}

	public RenderState getState() {
		return null;
	}

	/**
	 * 创建填充用的图案位图，默认不做任何事
	 */
	protected void createPattern(final RectF rect) {
	}

	/**
	 * 旋转角度
	 * 
	 * @param degrees
	 *            旋转角度
	 * @param px
	 *            旋转中心点x
	 * @param py
	 *            旋转中心点y
	 */
	public void rotate(float degrees, float px, float py) {
		canvas.rotate(degrees, px, py);
	}

	/**
	 * 缩放大小
	 * 
	 * @param x
	 *            x 轴缩放大小
	 * @param y
	 *            y 轴缩放大小
	 */
	public void scale(double x, double y) {
		canvas.scale((float) x, (float) y);
	}

	/**
	 * 设置颜色
	 * 
	 * @param color
	 *            颜色值
	 */
	public void setColor(int color) {
		this.color = color;
		paint.setColor(color);
	}

	/**
	 * 设置线的类型
	 * 
	 * @param style
	 *            线的类型
	 */
	public void setLineStyle(int style) {
		this.lineStyle = style;
	}

	/**
	 * 设置虚线画笔
	 * 
	 * @param intervals
	 *            虚线间隔，为 null 时取消虚线
	 */
	public void setDashPattern(float[] intervals) {
		// Null clears the paint's path effect so lines draw solid; otherwise the dash pattern
		// starts at phase 0.
		if (intervals == null) {
			paint.setPathEffect(null);
		} else {
			paint.setPathEffect(new DashPathEffect(intervals, 0));
		}
	}

	public void setMatrix(Matrix matrix) {
		canvas.setMatrix(matrix);
	}

	/**
	 * 设置透明值
	 * 
	 * @param alpha
	 *            渲染的透明度
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * 设置线的宽度，变换后不足 1 像素时宽度记为 0
	 * 
	 * @param width
	 *            线的宽度
	 */
	public void setStrokeWidth(float width) {
		this.strokeWidth = width;
		// The width is mapped through the current canvas transform; e.g. width 0.5 under a 1.5x
		// scale maps to 0.75 device pixels and is stored as 0.
		canvas.getMatrix(matrix);
		if (matrix.mapRadius(width) < 1) {
			this.strokeWidth = 0;
		}
	}

	public void translate(double x, double y) {
		canvas.translate((float) x, (float) y);
	}

	/**
	 * 变换平移
	 * 
	 * @param x
	 *            x轴平移
	 * @param y
	 *            y轴平移
	 */
	public void translate(int x, int y) {
		canvas.translate(x, y);
	}

	/**
	 * 将属性应用到画笔之中
	 * 
	 * @param properties
	 *            集合的属性
	 */
	public void applyOptions(Map properties) {
	}
}
