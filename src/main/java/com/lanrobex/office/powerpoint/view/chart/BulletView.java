/*
 * Lays out and draws a bullet chart. The constructor computes the label, legend (listRect) and
 * plot-area (frameRect) rectangles, then sizes an off-screen PixelReader to the plot area and
 * attaches a 3D chart renderer to it. The legend is laid out before the plot because several
 * legend positions place the plot against listRect's edges. draw() fetches pixels lazily through
 * updateBitmap, re-rendering when the plot's integer size changes or after refresh() clears the
 * cache, and draws them mirrored vertically through a red/blue swap filter. Without pixels,
 * neither the plot image nor the legend and labels are drawn.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.lanrobex.office.powerpoint.chart.axis.AxisScaler;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EffectRegistry;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.common.EdgeFactorMode;
import com.lanrobex.office.powerpoint.view.ScaleSource;
import com.lanrobex.office.powerpoint.view.gl.GLException;
import com.lanrobex.office.powerpoint.view.gl.PixelReader;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Renders a bullet chart. The plot area is drawn from pixels read back from
 * an off-screen renderer, when one is supported.
 */
public class BulletView extends BulletViewBase {

	/**
	 * The shape cast to Bar3DChart once at construction; it is also handed to the off-screen
	 * renderer.
	 */
	private Bar3DChart item;

	private Paint paint;

	/**
	 * Stays null when off-screen rendering is unsupported or its creation threw, in which case
	 * renderBitmap never produces pixels.
	 */
	private PixelReader renderer;

	/**
	 * Integer plot size the current pixels were rendered at; updateBitmap compares it with
	 * frameRect to detect resizes.
	 */
	private int bitmapWidth;

	private int bitmapHeight;

	/**
	 * Rendered plot pixels with bitmapWidth values per row; null means a render is pending or has
	 * failed.
	 */
	private int[] pixels;

	public BulletView(RenderContext context, ShapeBase shape, TextShape textShape,
			ScaleSource scaleSource) {
		super(context, shape, textShape, scaleSource);
		this.item = (Bar3DChart) getShape();
		paint = new Paint();
		// The layout context reads chart options from getShape(), so it is created after super()
		// has set the shape.
		LayoutContext layoutContext = createContext();

		// Order matters: initFrameLayout reads listRect when a legend exists, and boundsWidth and
		// boundsHeight need the frameRect that initFrameLayout sets.
		initLabelLayout();
		initListLayout();
		initFrameLayout();
		this.bitmapWidth = boundsWidth();
		this.bitmapHeight = boundsHeight();
		if (PixelReader.isSupported()) {
			try {
				renderer = new PixelReader(bitmapWidth, bitmapHeight);
				renderer.setRenderer(new Chart3DRenderer(item, layoutContext));
			} catch (GLException e) {
				Log.w("Lanrobex", e);
			}
		}
		setupPaint();
	}

	private void setupPaint() {
		paint.reset();
		// swaps the red and blue channels of the read-back pixels
		float mul[] = {
				0,0,1,0,0,
				0,1,0,0,0,
				1,0,0,0,0,
				0,0,0,1,0,
		};
		// The rows give output R, G, B, A from input R, G, B, A and an offset, so output red takes
		// input blue, output blue takes input red, and green and alpha pass through.
		ColorMatrix cm = new ColorMatrix(mul);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
	}

	/**
	 * Spacing above the plot area, relative to the plot height.
	 */
	public float computeSpacing(Bar3DChart item) {
		// The chart argument is unused; the result is 6% of the view height, for example 30 for a
		// height of 500.
		return this.getHeight() * 0.06f;
	}

	/**
	 * Returns the width of the widest axis tick label plus a margin.
	 */
	public float computeBulletWidth(Bar3DChart chart) {
		AxisScaler.ScaleResult scaleInfo = (AxisScaler.ScaleResult) chart.findAxis()
				.render(chart.getSeriesCollection());
		// Axis text properties are applied before measuring, so the widths use the axis label
		// font.
		applyTextProperties(chart.findAxis().getTextRegistry());

		// Float.MIN_VALUE is the smallest positive float, so with no ticks the method returns just
		// over 15.
		float maxWidth = Float.MIN_VALUE;
		List<Double> majorticks = scaleInfo.getMajorTicks();
		for (int i = 0; i < majorticks.size(); i++) {
			double curdouble = majorticks.get(i);
			int intvalue = (int) curdouble;
			float curlabelwidth;
			// Whole-number ticks are measured without decimals, for example 20.0 as "20".
			if (curdouble == intvalue) {
				curlabelwidth = getRenderContext().getTextPainter().measureText(
						String.valueOf(intvalue));

			} else {
				// Other ticks are rounded to three decimals, e.g. 0.12345 is measured as "0.123".
				BigDecimal bd = BigDecimal.valueOf(curdouble);
				BigDecimal bd3 = bd.setScale(3, RoundingMode.HALF_UP);
				String labelstring = bd3.toString();
				curlabelwidth = getRenderContext().getTextPainter().measureText(
						labelstring);
			}
			if (maxWidth < curlabelwidth) {
				maxWidth = curlabelwidth;
			}
		}
		// Adds a fixed 15-unit margin to the widest label, for example 42.5 becomes 57.5.
		return maxWidth + 15;
	}

	/**
	 * Lays out the legend when it has no manual layout.
	 */
	@Override
	public void initListLayout() {
		// A legend with a manual format uses the base layout; otherwise the rectangle is derived
		// from measured series names and the view size.
		if (getShape() != null && getShape().getLegend() != null) {
			if (getShape().getLegend().getFormat() != null) {
				super.initListLayout();
			} else {
				if (getShape().getSeriesCollection() != null && getShape().getSeriesCollection().getSeriesNames() != null) {
					String[] names = getShape().getSeriesCollection().getSeriesNames();
					int count = names.length;
					float sum_textwidth = 0f;
					float max_textwidth = 0f;
					float maxheight = 0f;
					for (int i = 0; i < count; i++) {
						if (getShape().getLegend() != null
								&& getShape().getLegend().findItemData(i) != null) {
							// Each entry's own text properties are applied before its name is
							// measured, so each width and line spacing uses that entry's font.
							applyTextProperties(getShape().getLegend().findItemData(i));
						}

						float textwidth = getRenderContext().getTextPainter().measureText(names[i]);
						sum_textwidth += textwidth;
						if (maxheight < getRenderContext().getTextPainter().getLineSpacing()) {
							maxheight = getRenderContext().getTextPainter().getLineSpacing();
						}
						if (max_textwidth < getRenderContext().getTextPainter().measureText(names[i])) {
							max_textwidth = getRenderContext().getTextPainter().measureText(names[i]);
						}
					}
					// Half the tallest line spacing; it serves as a gap in the width and as
					// per-entry padding in the height or width.
					float legendspace = maxheight * 0.5f;
					// Any position without a case leaves listRect as it was.
					switch (getShape().getLegend().getPosition()) {
					case Right:
						// place it on the right height :center

						float right = getWidth() - getWidth() * 0.02f;
						// Worked example with width 1000, height 500, widest name 100, legendspace
						// 10 and two entries: right is 980, left is 980-20-10-20-100=830, the
						// height is 500*0.08*2+20=100, so the box spans 200 to 300 vertically.
						float left = right - getWidth() * 0.02f - legendspace - getWidth()
								* 0.02f - max_textwidth;
						float mid_height = getHeight() * 0.08f * count + legendspace * count;
						float offset0 = (getHeight() - mid_height) / 2;
						float top = offset0;
						float bottom = offset0 + mid_height;
						listRect = new RectF(left, top, right, bottom);
						break;
					case Left:
						// place it on the left height :center
						float l2 = getWidth() * 0.02f;
						float r2 = l2 + getWidth() * 0.02f + legendspace + getWidth() * 0.02f
								+ max_textwidth;
						float offset02 = getHeight() * 0.08f * count;
						float mid_height2 = offset02 + legendspace * count;
						float h2 = (getHeight() - mid_height2) / 2;
						float t2 = h2;
						float b2 = h2 + mid_height2;
						listRect = new RectF(l2, t2, r2, b2);
						break;
					case TopRight:
						// place it at the top right
						float right3 = getWidth() - getWidth() * 0.02f;
						float left3 = right3 - getWidth() * 0.02f - legendspace
								- getWidth() * 0.02f - max_textwidth;
						// Top-right starts 3.5% of the height down; bottom3 is the entries' total
						// height plus that offset, so the box is pinned to the top instead of
						// being centered.
						float offset3 = getHeight() * 0.035f;
						float mid_height3 = getHeight() * 0.08f * count
								+ legendspace * count + offset3;
						float top3 = offset3;
						float bottom3 = mid_height3;
						listRect = new RectF(left3, top3, right3, bottom3);
						break;
					case Top:
						// place it on the top middle: width
						float left4 = getHeight() * 0.035f;
						float right4 = getHeight() * 0.035f + legendspace + getHeight() * 0.03f
								* 2;
						float offset4 = sum_textwidth + (getWidth() * 0.038f * (count + 1)
								+ getWidth() * 0.02f * count);
						float mid_width4 = offset4 + legendspace * count;
						float w4 = (getWidth() - mid_width4) / 2;
						float top4 = w4;
						float bottom4 = w4 + mid_width4;
						// RectF takes left, top, right, bottom, so top4 and bottom4 are the
						// horizontal edges here and left4 and right4 the vertical ones: a strip
						// centered across the width, from 3.5% of the height down by legendspace
						// plus 6% of the height.
						listRect = new RectF(top4, left4, bottom4, right4);
						break;
					case Bottom:
						// place it on the bottom middle: width
						float bottom5 = getHeight() - getHeight() * 0.035f;
						float top5 = bottom5 - legendspace - getHeight() * 0.03f * 2;
						// The width sums every name's width plus per-entry margins of 3.8% (one
						// extra) and 2% of the view width, and the box is centered horizontally
						// from that total.
						float offset5 = sum_textwidth + (getWidth() * 0.038f * (count + 1)
								+ getWidth() * 0.02f * count);
						float legend_width5 = offset5 + legendspace * count;
						float w5 = (getWidth() - legend_width5) / 2;
						float left5 = w5;
						float right5 = w5 + legend_width5;
						listRect = new RectF(left5, top5, right5, bottom5);
						break;
					}
				}
			}
		}
	}

	/**
	 * Lays out the plot area around the legend when no frame layout is given.
	 */
	@Override
	public void initFrameLayout() {
		// A stored plot-area layout uses the base layout; otherwise the edges come from ratios in
		// the global INNER registry, the legend position and the tick-label width.
		if (getShape().getPlotAreaLayout() != null) {
			super.initFrameLayout();
		} else {
			float left, right, top, bottom;
			float bullet_width, spacing;
			float plot_width = getWidth();
			float plot_height = getHeight();
			bullet_width = 0f;
			spacing = 0f;
			top = 0f;
			bottom = 0f;
			right = 0f;
			left = 0f;
			// frame layout properties
			EnumValue gHelp = (EnumValue) EffectRegistry.INNER.getProperty(3001);
			EnumValue widthRatioHelp = (EnumValue) EffectRegistry.INNER.getProperty(3002);
			EnumValue heightRatioHelp = (EnumValue) EffectRegistry.INNER.getProperty(3003);
			EnumValue rightmod = (EnumValue) EffectRegistry.INNER.getProperty(3004);
			EnumValue bottommod = (EnumValue) EffectRegistry.INNER.getProperty(3005);
			DoubleValue rightR = (DoubleValue) EffectRegistry.INNER.getProperty(3008);
			DoubleValue bottomR = (DoubleValue) EffectRegistry.INNER.getProperty(3009);

			Bar3DChart chart = (Bar3DChart) getShape();
			if (getShape().getLegend() == null) {
				bullet_width = computeBulletWidth(chart);
				spacing = computeSpacing(chart);
				left = bullet_width;

				// Edge treats the ratio as an absolute edge within the view width, while Factor
				// adds the scaled ratio to the left edge. For example, width 1000, ratio 0.8 and
				// left 50 give 800 for Edge and 850 for Factor; any other mode gives 0.
				switch ((EdgeFactorMode) rightmod.getValue()) {
				case Edge:
					right = (float) (rightR.getValue() * plot_width);
					break;
				case Factor:
					right = (float) (left + rightR.getValue() * plot_width);
					break;
				default:
					right = 0f;
					break;
				}

				switch ((EdgeFactorMode) bottommod.getValue()) {
				case Edge:
					bottom = (float) (bottomR.getValue() * plot_height);
					break;
				case Factor:
					bottom = (float) (spacing + bottomR.getValue()
							* plot_height);
					break;
				default:
					bottom = 0f;
					break;
				}
				// With no legend, the top edge is the computed spacing and the left edge is the
				// tick-label width.
				this.frameRect = new RectF(left, spacing, right, bottom);

			} else {

				switch (getShape().getLegend().getPosition()) {
				case Right:
					bullet_width = computeBulletWidth(chart);
					// With a legend on the right, the plot's right edge stops 2.3% of the width
					// short of the legend, whatever the right mode says.
					right = listRect.left - getWidth() * 0.023f;
					spacing = computeSpacing(chart);
					switch ((EdgeFactorMode) bottommod.getValue()) {
					case Edge:
						bottom = (float) (bottomR.getValue() * plot_height);
						break;
					case Factor:
						bottom = (float) (spacing + bottomR.getValue()
								* plot_height);
						break;
					default:
						bottom = 0f;
						break;
					}
					left = bullet_width;
					top = spacing;
					break;
				case Left:
					// With a legend on the left, the plot starts 1.5% of the width past the legend
					// plus room for the tick labels.
					left = listRect.right + getWidth() * 0.015f + computeBulletWidth(chart);
					switch ((EdgeFactorMode) rightmod.getValue()) {
					case Edge:
						right = (float) (rightR.getValue() * plot_width);
						break;
					case Factor:
						right = (float) (left + rightR.getValue() * plot_width);
						break;
					default:
						right = 0f;
						break;
					}
					spacing = computeSpacing(chart);
					switch ((EdgeFactorMode) bottommod.getValue()) {
					case Edge:
						bottom = (float) (bottomR.getValue() * plot_height);
						break;
					case Factor:
						bottom = (float) (spacing + bottomR.getValue()
								* plot_height);
						break;
					default:
						bottom = 0f;
						break;
					}
					top = spacing;
					break;
				case TopRight:
					bullet_width = computeBulletWidth(chart);
					// Top and top-right legends push the plot 5% of the height below listRect,
					// with fixed plot heights of 52.2% and 70% of the view height.
					right = listRect.left - 0.023f * plot_width;
					top = listRect.bottom + plot_height * 0.05f;
					bottom = top + 0.522f * plot_height;
					left = bullet_width;
					break;
				case Top:
					bullet_width = computeBulletWidth(chart);
					top = listRect.bottom + plot_height * 0.05f;
					bottom = top + 0.7f * plot_height;
					right = plot_width;
					left = bullet_width;
					break;
				case Bottom:
					bullet_width = computeBulletWidth(chart);
					// A bottom legend does not move the plot; it spans 5% to 75% of the height.
					top = plot_height * 0.05f;
					bottom = top + 0.7f * plot_height;
					right = plot_width;
					left = bullet_width;
					break;
				}
				this.frameRect = new RectF(left, top, right, bottom);
			}
		}
	}
	
	@Override
	public void refresh() {
		// Layouts are recomputed after the base refresh, legend before frame, and the pixels are
		// dropped so the next draw re-renders even when the size is unchanged.
		super.refresh();
		initLabelLayout();
		initListLayout();
		initFrameLayout();
		pixels = null;
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Rendering happens here on demand, not in refresh or the constructor after the first
		// setup.
		updateBitmap();
		if (pixels != null) {
			canvas.save();
			try {
				canvas.translate(frameRect.left, frameRect.top);
				// Flips the image vertically about half its height, after translating to the
				// plot's top-left corner.
				canvas.scale(1, -1, 0, bitmapHeight / 2.0f);
				// The stride equals the width, so rows are read back to back; hasAlpha is true, so
				// transparent pixels stay transparent.
				canvas.drawBitmap(pixels, 0, bitmapWidth, 0, 0, bitmapWidth,
						bitmapHeight, true, paint);
			} finally {
				canvas.restore();
			}
			// The legend and labels are drawn only after a plot image was drawn.
			drawList(canvas);
			drawLabel(canvas);
		}
	}
	
	private void updateBitmap() {
		int width = boundsWidth();
		int height = boundsHeight();
		// Re-renders when the integer frame size has changed or nothing is cached. A failed or
		// skipped render leaves pixels null, so the render is tried again on every draw.
		if (bitmapWidth != width || bitmapHeight != height) {
			bitmapWidth = width;
			bitmapHeight = height;
			renderBitmap();
		} else {
			if (pixels == null) {
				renderBitmap();
			}
		}
	}
	
	private void renderBitmap() {
		// The old array is released and a garbage collection requested before new pixels are read.
		pixels = null;
		System.gc();
		// A zero or negative size, or no renderer, leaves pixels null.
		if (bitmapWidth > 0 && bitmapHeight > 0 && renderer != null) {
			try {
				renderer.setSize(bitmapWidth, bitmapHeight);
				pixels = renderer.readPixels();
			} catch (GLException e) {
				Log.w("Lanrobex", e);
			}
		}
	}
	
	private int boundsWidth() {
		// The width is truncated toward zero; a frame whose right edge lies left of its left edge
		// gives a negative value, which renderBitmap skips.
		return (int) frameRect.width();
	}

	private int boundsHeight() {
		return (int) frameRect.height();
	}
}
