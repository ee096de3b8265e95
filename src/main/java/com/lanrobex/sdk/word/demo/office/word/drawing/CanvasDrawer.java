/*
 * Draws document lines, rectangles and bitmaps on an Android Canvas through one shared Paint, and
 * converts between EMU, tenth points and pixels using a screen density that can be rescaled.
 * setCanvas must be called before any drawing or clip method, because they all use the canvas
 * field; it also passes the canvas to the TextDrawer, which shares this object's TextMeasurer.
 * drawLineStyled maps a style constant to a line variant. The variants change the paint's stroke
 * width or path effect for one stroke and then put it back, and most of them end in drawLine. The
 * clip field keeps a Rect2 copy of the clip that setClip, intersectClip and setClipRegion also
 * apply to the canvas.
 */
package com.lanrobex.sdk.word.demo.office.word.drawing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;
import android.view.Display;

import com.lanrobex.sdk.word.demo.office.word.ImageLoader;
import com.lanrobex.sdk.word.demo.office.word.model.Rect2;

public class CanvasDrawer {

	/** Стиль рисования -- без линии. */
	public static final int LINE_NONE = 0;
	/** Стиль рисования -- сплошная линия. */
	public static final int SOLID_LINE = 1;
	/** Стиль рисования -- двойная линия. */
	public static final int SINGLE_LINE = 2;
	/** Стиль рисования -- толстая линия. */
	public static final int THICK_LINE = 3;
	/** Стиль рисования -- линия из точек. */
	public static final int DOT = 4;
	/** Стиль рисования -- пунктирная линия, короткие черточки. */
	public static final int DASH_SHORT = 5;
	/** Стиль рисования -- пунктирная линия, длинные черточки. */
	public static final int DASH_LONG = 8;
	/** Стиль рисования -- точка-тире. */
	public static final int DASH_DOT = 6;
	/** Стиль рисования -- точка-точка-тире. */
	public static final int DASH_DOT_DOT = 7;
	/** Стиль рисования -- одинарная волнистая линия. */
	public static final int WAVE_LINE = 9;
	/** Стиль рисования - двойная волнистая линия. */
	public static final int DOUBLE_LINE = 10;
	/** Стиль рисования -- толстая волнистая линия. */
	public static final int WAVY_THICK_LINE = 11;
	/** Стиль рисования -- толстая точка-точка-тире. */
	public static final int DOUBLE_DASH_DOT_DOT = 12;
	/** Стиль рисования -- толстая точка-тире. */
	public static final int DOUBLE_DASH_DOT = 13;
	/** Стиль рисования -- толстая пунктирная линия, короткие черточки. */
	public static final int DOUBLE_DASH_SHORT = 14;
	/** Стиль рисования -- толстая пунктирная линия, длинные черточки. */
	public static final int DOUBLE_DASH_LONG = 15;
	/** Стиль рисования -- толстая линия из точек. */
	public static final int DOUBLE_DOT = 16;

	/**
	 * Dash patterns hold lengths in stroke widths, not pixels; drawDashedLine multiplies them by
	 * the current stroke width.
	 */
	private static final float[] SHORT_DASH_PATTERN = { 5, 2 };
	private static final float[] LONG_DASH_PATTERN = { 10, 4 };
	private static final float[] DASH_DOT_PATTERN = { 1, 1, 4, 1 };
	private static final float[] DASH_DOT_DOT_PATTERN = { 1, 1, 1, 1, 3, 1 };
	private static final float[] DOT_PATTERN = { 1, 1 };

	/**
	 * Scratch arrays indexed by pattern length, so only lengths 2, 4 and 6 (the lengths of the
	 * patterns above) have an array; drawDashedLine overwrites the matching one on each call.
	 */
	private float[][] dashCache = { null, null, new float[2], null, new float[4], null, new float[6] };
	/**
	 * Shared scratch buffer: makeWavePath fills all six slots with one cubic segment, and the
	 * perpendicular helpers use slots 0 and 1, so each call overwrites the last call's values.
	 */
	private float[] pointBuffer = new float[6];

	/** Нормализовать единичный вектор, перпендикулярный заданной линии. */
	public static void normalizeDirection(float fromX, float fromY, float toX, float toY, float[] result) {
		// (dx, dy) is the line direction turned by 90 degrees. Axis-aligned lines skip hypot and
		// use signum instead. From (0,0) to (3,4) gives (-4,3)/5 = (-0.8,0.6). From (0,0) to
		// (10,0) gives (0,1). A zero-length line gives (0,0).
		float dx = fromY - toY;
		float dy = toX - fromX;

		if (dx != 0) {
			if (dy != 0) {
				float len = (float) Math.hypot(dx, dy);
				dx /= len;
				dy /= len;
			} else {
				dx = Math.signum(dx);
			}
		} else {
			dy = Math.signum(dy);
		}
		result[0] = dx;
		result[1] = dy;
	}

	/**
	 * Rect2 copy of the clip; it changes only through the clip setters or through the object that
	 * getClip returns.
	 */
	private Rect2 clip = new Rect2();
	/**
	 * Single Rect that toRect reuses, so a Rect from toRect is valid only until the next toRect
	 * call.
	 */
	private Rect clipRect;

	private Canvas canvas = null;
	/**
	 * Shared paint for all line and rectangle drawing. Line helpers restore the stroke width, but
	 * the style and the flags they set stay on the paint.
	 */
	public Paint paint = new Paint();

	/** Используем один экземпляр для всех операций измерения текста. */
	private TextMeasurer measure = new TextMeasurer();

	private TextDrawer textDrawer = new TextDrawer(measure);

	private DisplayMetrics metrics = new DisplayMetrics();
	private float density;

	/**
	 * Density starts from the default metrics; with a null activity it is never read from a
	 * display. copy relies on this path.
	 */
	public CanvasDrawer(Activity activity, ImageLoader imageLoader) {
		// Инициализировать поля...
		metrics.setToDefaults();
		density = metrics.density;
		this.imageLoader = imageLoader;
		if (activity != null) {
			initMetrics(activity);
		}
	}

	/**
	 * The stored clip is narrowed first, and then the narrowed result replaces the canvas clip, so
	 * both stay equal.
	 */
	public void setClip(Rect2 newClip) {
		clip.intersect(newClip);
		canvas.clipRect(toRect(clip), Region.Op.REPLACE);
	}

	/** Только простейший след, начинающийся в заданной точке. */
	private Path makeWavePath(float fromX, float fromY, float toX, float toY, float width) {
		// Разбить на отрезки об длиной "всплеска" * 2.
		float lx = toX - fromX;
		float ly = toY - fromY;
		float len;
		// Частный случай.
		if (lx != 0) {
			if (ly != 0) {
				len = (float) Math.hypot(lx, ly);
			} else {
				len = Math.abs(lx);
			}
		} else {
			if (ly != 0) {
				len = Math.abs(ly);
			} else {
				// A zero-length line has no direction, so null is returned and every caller skips
				// drawing.
				return null;
			}
		}
		// "Всплеск" - как 1.8 ширины.
		float sp = 1.8f * width;
		// "Один сегмент" (ширина) - как 1.5 * "всплеск".
		float seg = 1.5f * sp;
		// Сколько сегментов поместилось.
		int n = Math.round(len / (2 * seg));
		if (n == 0) {
			n = 1;
		}
		// "Скорректировать" ширину сегмента, в соответствии
		// со способом вычисления "числа сегментов".
		seg = len / (n * 2);
		// Создаём "один сегмент" вдоль оси X.
		final float[] tmp = pointBuffer;
		// One wave along +X, starting at the origin: two control points at x = seg, at +sp and
		// -sp, give an S shape, and the end point is (2*seg, 0).
		tmp[0] = seg;
		tmp[1] = sp;
		tmp[2] = seg;
		tmp[3] = -sp;
		tmp[4] = seg + seg;
		tmp[5] = 0;
		// Повернуть "один сегмент".
		if (lx != 0) {
			// A line pointing along +X needs no turn. Any other direction with an X part is turned
			// by the sine and cosine of its angle; mapPoints changes tmp in place.
			if (ly != 0 || lx < 0) {
				Matrix tm = new Matrix();
				tm.setSinCos(ly / len, lx / len);
				tm.mapPoints(tmp);
			}
		} else {
			// Лучший способ поворота -- обмен X/Y.
			float t;
			// For vertical lines, swapping X and Y sends the wave along +Y. Negating Y then serves
			// lines that go upward.
			t = tmp[0];
			tmp[0] = tmp[1];
			tmp[1] = t;
			t = tmp[2];
			tmp[2] = tmp[3];
			tmp[3] = t;
			t = tmp[4];
			tmp[4] = tmp[5];
			tmp[5] = t;
			if (ly < 0) {
				tmp[1] = -tmp[1];
				tmp[3] = -tmp[3];
				tmp[5] = -tmp[5];
			}
		}

		// Построить траекторию "всего линейчатого объекта".
		Path wave = new Path();
		Path seg0 = new Path();
		seg0.cubicTo(tmp[0], tmp[1], tmp[2], tmp[3], tmp[4], tmp[5]);

		// Each copy of the wave is placed at the current start point, and the start then moves by
		// the wave's end point. The do-while runs exactly n times, which is at least 1.
		do {
			// Путь для добавления
			wave.addPath(seg0, fromX, fromY);

			fromX += tmp[4];
			fromY += tmp[5];
		} while (--n > 0);
		return wave;
	}

	/** Создать копию с теми же метриками экрана, но без холста. */
	public CanvasDrawer copy() {
		// The copy gets its own Paint, TextMeasurer and TextDrawer and no canvas. It shares the
		// DisplayMetrics object and the image loader, and takes the current density, including any
		// scale.
		CanvasDrawer newObj = new CanvasDrawer(null, imageLoader);
		newObj.metrics = metrics;
		newObj.density = density;
		return newObj;
	}

	/** Масштабировать заданное значение пропорционально текущей плотности масштаба. */
	public float scaleByDensity(float value) {
		return value * density;
	}

	/**
	 * The whole bitmap is scaled into the outWidth by outHeight box whose top-left corner is
	 * (srcX, srcY).
	 */
	public void drawBitmap(Bitmap bitmap, float srcX, float srcY, int outWidth, int outHeight) {
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF dest = new RectF(srcX, srcY, srcX + outWidth, srcY + outHeight);
		canvas.drawBitmap(bitmap, src, dest, null);
	}

	/** Двойная линия. */
	public void drawDoubleLine(float fromX, float fromY, float toX, float toY) {
		float strokeWidth = paint.getStrokeWidth();
		float lineWidth = strokeWidth * 0.66f;
		if (lineWidth < 1.0f) {
			lineWidth = 1.0f;
		}
		final float[] tmp = pointBuffer;
		normalizeDirection(fromX, fromY, toX, toY, tmp);
		tmp[0] *= lineWidth;
		tmp[1] *= lineWidth;
		paint.setStrokeWidth(lineWidth);
		drawLine(fromX + tmp[0], fromY + tmp[1], toX + tmp[0], toY + tmp[1]);
		drawLine(fromX - tmp[0], fromY - tmp[1], toX - tmp[0], toY - tmp[1]);
		paint.setStrokeWidth(strokeWidth);
	}

	private void drawDashedLine(float fromX, float fromY, float toX, float toY, float[] dash) {
		// рисуем, используя "пунктирные" пути.
		float[] dashlen = dashCache[dash.length];
		// Dash lengths are rounded up to whole pixels. At stroke 2, SHORT_DASH_PATTERN {5,2}
		// becomes {10,4}. At stroke 1.5, DASH_DOT_PATTERN becomes {2,2,6,2}.
		float strokeWidth = paint.getStrokeWidth();
		for (int i = dashlen.length; --i >= 0;) {
			dashlen[i] = (float) Math.ceil(dash[i] * strokeWidth);
		}
		// The earlier path effect is put back so that later plain lines are not dashed.
		PathEffect oldEff = paint.getPathEffect();
		paint.setPathEffect(new DashPathEffect(dashlen, 0));
		drawLine(fromX, fromY, toX, toY);
		paint.setPathEffect(oldEff);
	}

	private void drawThickDashedLine(float fromX, float fromY, float toX, float toY, float[] dash) {
		float strokeWidth = paint.getStrokeWidth();
		// The width is raised before drawDashedLine, so the dashes grow with it. Stroke 2 becomes
		// 3, and short dashes become {15,6}.
		float newWidth = strokeWidth * 1.5f;
		newWidth = (float) Math.ceil(newWidth);
		paint.setStrokeWidth(newWidth);
		drawDashedLine(fromX, fromY, toX, toY, dash);
		paint.setStrokeWidth(strokeWidth);
	}

	public void drawThickLine(float fromX, float fromY, float toX, float toY) {
		float strokeWidth = paint.getStrokeWidth();
		// 1.5 times the stroke width, rounded up: stroke 1 becomes 2 and stroke 3 becomes 5. The
		// old width is restored afterwards.
		float newWidth = strokeWidth * 1.5f;
		newWidth = (float) Math.ceil(newWidth);
		paint.setStrokeWidth(newWidth);
		drawLine(fromX, fromY, toX, toY);
		paint.setStrokeWidth(strokeWidth);
	}

	public void drawRect(Rect2 rect, Paint p) {
		Rect r = toRect(rect);
		canvas.drawRect(r, p);
	}

	public void strokeRect(Rect2 rect) {
		Rect r = toRect(rect);
		canvas.drawRect(r, paint);
	}

	public void drawWavyLine(float fromX, float fromY, float toX, float toY) {
		float strokeWidth = paint.getStrokeWidth();
		// The wave amplitude follows the stroke width, with a minimum of 1; the path is drawn at
		// the current width.
		float lineWidth = strokeWidth;
		if (lineWidth < 1.0f) {
			lineWidth = 1.0f;
		}
		Path wave = makeWavePath(fromX, fromY, toX, toY, lineWidth);
		if (wave != null) {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(wave, paint);
		}
	}

	public void drawDoubleWavyLine(float fromX, float fromY, float toX, float toY) {
		float strokeWidth = paint.getStrokeWidth();
		// Two waves are drawn at half the stroke width each, with a minimum of 1, and sit
		// lineWidth on either side of the line.
		float lineWidth = strokeWidth / 2.0f;
		if (lineWidth < 1.0f) {
			lineWidth = 1.0f;
		}
		Path wave = makeWavePath(fromX, fromY, toX, toY, lineWidth);
		if (wave != null) {
			final float[] tmp = pointBuffer;
			normalizeDirection(fromX, fromY, toX, toY, tmp);
			tmp[0] *= lineWidth;
			tmp[1] *= lineWidth;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(lineWidth);
			// offset moves the path itself, so the second shift of -2 times the vector puts the
			// copy on the opposite side.
			wave.offset(tmp[0], tmp[1]);
			canvas.drawPath(wave, paint);
			wave.offset(-2.0f * tmp[0], -2.0f * tmp[1]);
			canvas.drawPath(wave, paint);
			paint.setStrokeWidth(strokeWidth);
		}
	}

	public void drawThickWavyLine(float fromX, float fromY, float toX, float toY) {
		float strokeWidth = paint.getStrokeWidth();
		// A small amplitude (half the width, or 1 below width 2) combined with a 1.5 times wider
		// stroke gives a flatter, heavier wave than drawWavyLine.
		float lineWidth = strokeWidth / 2.0f;
		if (strokeWidth < 2.0f) {
			lineWidth = 1.0f;
		}
		Path wave = makeWavePath(fromX, fromY, toX, toY, lineWidth);
		if (wave != null) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth * 1.5f);
			canvas.drawPath(wave, paint);
			paint.setStrokeWidth(strokeWidth);
		}
	}

	public float emuToPixels(int emu) {
		// Pixels = emu / 6350 * density: 12700 EMU at density 2 gives 4 px.
		return emu / 6350f * density;
	}

	public void fillRect(Rect2 rect) {
		Rect r = toRect(rect);
		// Flags and shader are cleared and FILL is set on the shared paint, and these are not
		// restored; drawLine sets STROKE again before stroking.
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(r, paint);
	}

	public TextMeasurer getMeasure() {
		return measure;
	}

	public Rect2 getClip() {
		// Returns the stored object itself, so changing it changes the stored clip without
		// changing the canvas.
		return clip;
	}

	public int getColor() {
		return paint.getColor();
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public float getScaleFactor() {
		// Ratio of the current density to the display density. It is 1 until setDensityScale is
		// called.
		return density / metrics.density;
	}

	/**
	 * Set once in the constructor and passed on to copies.
	 */
	ImageLoader imageLoader;

	public void initMetrics(Activity activity) {
		final Activity act = activity;
		final Display defaultDisplay = act.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = metrics;
		// Fills the shared metrics in place and resets density, dropping any scale set earlier.
		defaultDisplay.getMetrics(dm);
		density = dm.density;
	}

	public void drawLine(float fromX, float fromY, float toX, float toY) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(fromX, fromY, toX, toY, paint);
	}

	public void drawLineStyled(float fromX, float fromY, float toX, float toY, int style) {
		// LINE_NONE draws nothing. SOLID_LINE and unknown values fall to a plain line. SINGLE_LINE
		// draws two parallel lines, and DOUBLE_LINE draws two waves.
		switch (style) {
		case LINE_NONE:
			break;
		case SINGLE_LINE:
			drawDoubleLine(fromX, fromY, toX, toY);
			break;
		case THICK_LINE:
			drawThickLine(fromX, fromY, toX, toY);
			break;
		case WAVE_LINE:
			drawWavyLine(fromX, fromY, toX, toY);
			break;
		case DOUBLE_LINE:
			drawDoubleWavyLine(fromX, fromY, toX, toY);
			break;
		case WAVY_THICK_LINE:
			drawThickWavyLine(fromX, fromY, toX, toY);
			break;
		case DOT:
			drawDashedLine(fromX, fromY, toX, toY, DOT_PATTERN);
			break;
		case DASH_SHORT:
			drawDashedLine(fromX, fromY, toX, toY, SHORT_DASH_PATTERN);
			break;
		case DASH_LONG:
			drawDashedLine(fromX, fromY, toX, toY, LONG_DASH_PATTERN);
			break;
		case DASH_DOT:
			drawDashedLine(fromX, fromY, toX, toY, DASH_DOT_PATTERN);
			break;
		case DASH_DOT_DOT:
			drawDashedLine(fromX, fromY, toX, toY, DASH_DOT_DOT_PATTERN);
			break;
		case DOUBLE_DOT:
			drawThickDashedLine(fromX, fromY, toX, toY, DOT_PATTERN);
			break;
		case DOUBLE_DASH_SHORT:
			drawThickDashedLine(fromX, fromY, toX, toY, SHORT_DASH_PATTERN);
			break;
		case DOUBLE_DASH_LONG:
			drawThickDashedLine(fromX, fromY, toX, toY, LONG_DASH_PATTERN);
			break;
		case DOUBLE_DASH_DOT:
			drawThickDashedLine(fromX, fromY, toX, toY, DASH_DOT_PATTERN);
			break;
		case DOUBLE_DASH_DOT_DOT:
			drawThickDashedLine(fromX, fromY, toX, toY, DASH_DOT_DOT_PATTERN);
			break;
		default:
			drawLine(fromX, fromY, toX, toY);
			break;
		}
	}

	public int toEmu(float pixels) {
		// Inverse of emuToPixels, cut toward zero: 4 px at density 2 gives 12700.
		float result = pixels * 6350 / density;
		return (int) result;
	}

	public int toTenthPoints(float pixels) {
		// Pixels * 10 / density, cut toward zero: 15 px at density 1.5 gives 100.
		float result = pixels * 10 / density;
		return (int) result;
	}

	public float toDoubledPixels(float points) {
		return points * 2 * density;
	}

	public void setCanvas(Canvas canvas) {
		// The TextDrawer gets the same canvas, so text and lines draw to one target.
		this.canvas = canvas;
		textDrawer.setCanvas(this.canvas);
	}

	public void intersectClip(Rect2 rect) {
		// The stored clip and the canvas clip are both narrowed by rect.
		clip.intersect(rect);
		// Unlike setClip, the canvas is narrowed by rect on its own terms, while the stored clip
		// is narrowed by the same rect.
		canvas.clipRect(toRect(rect));
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	/** Задать масштаб относительно плотности экрана. */
	public void setDensityScale(float scale) {
		// Relative to the display density and not cumulative: scale 2 on a 1.5 display gives
		// density 3 each time.
		density = metrics.density * scale;
	}

	public void setStrokeWidth(float width) {
		paint.setStrokeWidth(width);
	}

	public TextDrawer getTextDrawer() {
		return textDrawer;
	}

	private Rect2 toRegion(Rect r) {
		return new Rect2(r.left, r.top, r.right, r.bottom);
	}

	private Rect toRect(Rect2 r) {
		// The one Rect is filled on each call and created only on the first call.
		if (clipRect != null) {
			clipRect.set(r.left, r.top, r.right, r.bottom);
		} else {
			clipRect = new Rect(r.left, r.top, r.right, r.bottom);
		}
		return clipRect;
	}

	/** Перевод из 1/10 шрифтового пункта в пиксели. */
	public float fromTenthPoints(int points) {
		// 120 tenth points at density 1.5 gives 18 px.
		return points * density / 10;
	}

	public Rect2 getClipBounds() {
		// Reads the canvas's real clip into a new Rect2, which can differ from the stored clip.
		Rect r = canvas.getClipBounds();
		return new Rect2(r.left, r.top, r.right, r.bottom);
	}

	public void setClipRegion(Rect2 toIntoNice) {
		// Unlike setClip, the stored clip is overwritten rather than narrowed, and the canvas clip
		// is replaced to match.
		clip.copyFrom(toIntoNice);
		canvas.clipRect(toRect(toIntoNice), Region.Op.REPLACE);
	}

}
