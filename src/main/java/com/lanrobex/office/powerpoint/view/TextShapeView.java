/*
 * Lays out and paints the chart-level parts of a TextShape: background, plot frame, legend and
 * title. The init methods convert layout properties, given as fractions of the view's width and
 * height, into backgroundRect, frameRect, listRect and labelRect. The draw methods paint into
 * those rectangles and return early while theirs is null, so layout must run before drawing. Fills
 * come from an explicit fill on the shape or, when that is absent, from a ThemeStyleMatrix built
 * from the chart style index, applied through CellFillRenderer. All text is measured and drawn
 * with the RenderContext's shared TextPainter, which applyTextProperties restyles before each use.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.chart.SeriesRenderer;
import com.lanrobex.office.powerpoint.chart.axis.ChartTitle;
import com.lanrobex.office.powerpoint.chart.axis.DataSeries;
import com.lanrobex.office.powerpoint.chart.axis.ItemTable;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.chart.axis.ThemeStyleMatrix;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EffectRegistry;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntArrayValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.EdgeFactorMode;
import com.lanrobex.office.powerpoint.common.LineEnums;
import com.lanrobex.office.powerpoint.common.ReflectionDirection;
import com.lanrobex.office.powerpoint.model.textstyle.HorizontalPercentBlock;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.model.textstyle.SpanFallbackProperties;
import com.lanrobex.office.powerpoint.view.draw.CellFillRenderer;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.measure.TextPainter;

import java.util.List;

/**
 * 图表元素对象：背景、绘图区、图例和标题
 */
public class TextShapeView extends BaseView<TextShape> {

	// frame
	protected RectF frameRect;
	// list
	protected RectF listRect;
	// label
	protected RectF labelRect;
	// background
	protected RectF backgroundRect;

	/**
	 * An anti-aliased grey stroke, created fresh on every initFrameLayout call and null until
	 * then.
	 */
	protected Paint borderPaint;

	/**
	 * Only forwards to BaseView; no rectangle is built here, so every rect field starts null until
	 * the matching init method runs.
	 */
	public TextShapeView(RenderContext renderContext, ShapeBase parent,
			TextShape element, ScaleSource parentSource) {
		super(renderContext, parent, element, parentSource);
	}

	/*
	 * frame的layout初始化
	 */
	public void initFrameLayout() {
		// Positions below are fractions of these view dimensions; in a 400 by 300 view, a stored x
		// of 0.1 becomes a left edge of 40.
		float pageWidth = getWidth();
		float pageHeight = getHeight();
		float left, top, right, bottom;
		// backgroundRect
		backgroundRect = new RectF(0, 0, pageWidth, pageHeight);

		// stroke border

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.rgb(0x86, 0x86, 0x86));

		// frame
		EffectRegistry style = getShape().getPlotAreaLayout();
		// backgroundRect always spans the whole view from the origin, even without a style;
		// frameRect is assigned only inside this branch, so a null style leaves any earlier
		// frameRect in place.
		if (style != null) {
			// Each enum setting missing from the shape's style is read from EffectRegistry.OUTER
			// instead, so the mode casts below rely on OUTER holding every one of them.
			EnumValue xmodeV = (EnumValue) style.getProperty(3001);
			if (xmodeV == null) {
				xmodeV = (EnumValue) EffectRegistry.OUTER.getProperty(3001);
			}
			EnumValue ymodeV = (EnumValue) style.getProperty(3002);
			if (ymodeV == null) {
				ymodeV = (EnumValue) EffectRegistry.OUTER.getProperty(3002);
			}
			EnumValue xanchorV = (EnumValue) style.getProperty(3003);
			if (xanchorV == null) {
				xanchorV = (EnumValue) EffectRegistry.OUTER.getProperty(3003);
			}
			EnumValue xModeV = (EnumValue) style.getProperty(3004);
			if (xModeV == null) {
				xModeV = (EnumValue) EffectRegistry.OUTER.getProperty(3004);
			}
			EnumValue yModeV = (EnumValue) style.getProperty(3005);
			if (yModeV == null) {
				yModeV = (EnumValue) EffectRegistry.OUTER.getProperty(3005);
			}
			// As in the title layout, a missing position falls back to 0 and a missing size to 0.
			DoubleValue xV = (DoubleValue) style.getProperty(3006);
			DoubleValue yV = (DoubleValue) style.getProperty(3007);
			DoubleValue widthV = (DoubleValue) style.getProperty(3008);
			DoubleValue heightV = (DoubleValue) style.getProperty(3009);
			left = xV != null ? (float) (xV.getValue() * pageWidth) : 0;
			top = yV != null ? (float) (yV.getValue() * pageHeight) : 0;
			// The mode decides how the size value is read: Edge treats it as the absolute right
			// edge, Factor as a width added to left. In a 400-wide view with left 40 and size 0.5,
			// Edge gives a right of 200 and Factor gives 240; any other mode gives 0.
			switch ((EdgeFactorMode) xModeV.getValue()) {
			case Edge:
				right = widthV != null ? (float) (widthV.getValue() * pageWidth) : 0;
				break;
			case Factor:
				right = widthV != null ? (float) (left + widthV.getValue() * pageWidth) : 0;
				break;
			default:
				right = 0;
			}
			// The vertical size follows the same rule against the view height: in a 300-high view
			// with top 30 and size 0.5, Edge gives a bottom of 150 and Factor gives 180.
			switch ((EdgeFactorMode) yModeV.getValue()) {
			case Edge:
				bottom = heightV != null ? (float) (heightV.getValue() * pageHeight) : 0;
				break;
			case Factor:
				bottom = heightV != null ? (float) (heightV.getValue() * pageHeight + top) : 0;
				break;
			default:
				bottom = 0;
			}
			// RectF keeps its edges as given and does not reorder them, so a right or bottom that
			// falls back to 0 yields an empty or inverted frame rather than an error.
			frameRect = new RectF(left, top, right, bottom);
		}

	}
	/*
	 * list的layout初始化
	 */
	public void initListLayout() {

		float pageWidth = getWidth();
		float pageHeight = getHeight();
		float left, top, right, bottom;
		// Without a legend, listRect keeps whatever value it already had.
		ItemTable legend = getShape().getLegend();
		if (legend == null) {
			return;
		}
		ReflectionDirection position = legend.getPosition();
		EffectRegistry style = legend.getFormat();
		legend.isVisible();
		// Uses the same defaulting and Edge/Factor arithmetic as initFrameLayout, applied to the
		// legend's own format. Here the position and size values are dereferenced directly, so the
		// legend format must carry all four of them.
		if (style != null) {
			EnumValue xmodeV = (EnumValue) style.getProperty(3001);
			if (xmodeV == null) {
				xmodeV = (EnumValue) EffectRegistry.OUTER.getProperty(3001);
			}
			EnumValue ymodeV = (EnumValue) style.getProperty(3002);
			if (ymodeV == null) {
				ymodeV = (EnumValue) EffectRegistry.OUTER.getProperty(3002);
			}
			EnumValue xanchorV = (EnumValue) style.getProperty(3003);
			if (xanchorV == null) {
				xanchorV = (EnumValue) EffectRegistry.OUTER.getProperty(3003);
			}
			EnumValue xModeV = (EnumValue) style.getProperty(3004);
			if (xModeV == null) {
				xModeV = (EnumValue) EffectRegistry.OUTER.getProperty(3004);
			}
			EnumValue yModeV = (EnumValue) style.getProperty(3005);
			if (yModeV == null) {
				yModeV = (EnumValue) EffectRegistry.OUTER.getProperty(3005);
			}
			DoubleValue xV = (DoubleValue) style.getProperty(3006);
			DoubleValue yV = (DoubleValue) style.getProperty(3007);
			DoubleValue widthV = (DoubleValue) style.getProperty(3008);
			DoubleValue heightV = (DoubleValue) style.getProperty(3009);

			left = (float) (xV.getValue() * pageWidth);
			top = (float) (yV.getValue() * pageHeight);
			switch ((EdgeFactorMode) xModeV.getValue()) {
			case Edge:
				right = (float) (widthV.getValue() * pageWidth);
				break;
			case Factor:
				right = (float) (left + widthV.getValue() * pageWidth);
				break;
			default:
				right = 0;
			}
			switch ((EdgeFactorMode) yModeV.getValue()) {
			case Edge:
				bottom = (float) (heightV.getValue() * pageHeight);
				break;
			case Factor:
				bottom = (float) (heightV.getValue() * pageHeight + top);
				break;
			default:
				bottom = 0;
			}
			// listRect shares view coordinates with frameRect; drawList places swatches and text
			// relative to its left and top edges.
			listRect = new RectF(left, top, right, bottom);
		}
	}

	/*
	 * label的layout初始化
	 */
	protected void initLabelLayout() {
		float left;
		float right;
		float top;
		float bottom;
		// Nothing is laid out when there is no shape or no title, which leaves labelRect null so
		// that drawLabel draws nothing.
		if (getShape() != null && getShape().getTitle() != null) {
			float pageWidth = getWidth();
			float pageHeight = getHeight();
			ChartTitle label = getShape().getTitle();
			EffectRegistry style = label.getStyle();
			// With a style, the edges come from style properties as in the frame layout, except
			// that a missing mode leads to text measurement instead of a fixed 0.
			if (style != null) {
				EnumValue xmodeV = (EnumValue) style.getProperty(3001);
				if (xmodeV == null) {
					xmodeV = (EnumValue) EffectRegistry.OUTER.getProperty(3001);
				}
				EnumValue ymodeV = (EnumValue) style.getProperty(3002);
				if (ymodeV == null) {
					ymodeV = (EnumValue) EffectRegistry.OUTER.getProperty(3002);
				}
				EnumValue xanchorV = (EnumValue) style.getProperty(3003);
				if (xanchorV == null) {
					xanchorV = (EnumValue) EffectRegistry.OUTER.getProperty(3003);
				}
				EnumValue xModeV = (EnumValue) style.getProperty(3004);
				if (xModeV == null) {
					xModeV = (EnumValue) EffectRegistry.OUTER.getProperty(3004);
				}
				EnumValue yModeV = (EnumValue) style.getProperty(3005);
				if (yModeV == null) {
					yModeV = (EnumValue) EffectRegistry.OUTER.getProperty(3005);
				}
				DoubleValue xV = (DoubleValue) style.getProperty(3006);
				DoubleValue yV = (DoubleValue) style.getProperty(3007);
				DoubleValue widthV = (DoubleValue) style.getProperty(3008);
				DoubleValue heightV = (DoubleValue) style.getProperty(3009);
				left = 0;
				top = 0;
				if (xV != null) {
					left = (float) (xV.getValue() * pageWidth);
				}
				if (yV != null) {
					top = (float) (yV.getValue() * pageHeight);
				}
				// The mode can be null here only when EffectRegistry.OUTER also lacks it, because
				// the lookup above has already fallen back to OUTER.
				if (xModeV != null) {
					switch ((EdgeFactorMode) xModeV.getValue()) {
					case Edge:
						if (widthV != null) {
							right = (float) (widthV.getValue() * pageWidth);
						} else {
							right = 0;
						}
						break;
					case Factor:
						if (widthV != null) {
							right = (float) (left + widthV.getValue() * pageWidth);
						} else {
							right = 0;
						}
						break;
					default:
						right = 0;
					}
				} else {
					// 计算基本的宽高
					applyTextProperties(label.getFormat());
					// The title format is applied first so the measurement uses the title's font.
					// The width is the measured text plus a 0.6% view-width margin on each side:
					// in a 500-wide view, 100-pixel text starting at left 50 gives a right of 50 +
					// 6 + 100 = 156.
					right = left
							+ getWidth() * 0.006f * 2
							+ getRenderContext().getTextPainter().measureText(
									label.getText());
				}
				if (yModeV != null) {
					switch ((EdgeFactorMode) yModeV.getValue()) {
					case Edge:
						if (heightV != null) {
							bottom = (float) (heightV.getValue() * pageHeight);
						} else {
							bottom = 0;
						}
						break;
					case Factor:
						if (heightV != null) {
							bottom = (float) (heightV.getValue() * pageHeight + top);
						} else {
							bottom = 0;
						}
						break;
					default:
						bottom = 0;
					}
				} else {
					applyTextProperties(label.getFormat());
					// The height is one line of the title font plus a 2% view-height margin above
					// and below: in a 300-high view, a 20-pixel line spacing from top 0 gives a
					// bottom of 20 + 12 = 32.
					bottom = top
							+ getRenderContext().getTextPainter()
									.getLineSpacing() + getHeight() * 0.02f * 2;
				}
				labelRect = new RectF(left, top, right, bottom);
			} else {
				// 无样式时标题水平居中
				applyTextProperties(label.getFormat());
				float labelWidth = getRenderContext().getTextPainter().measureText(
						label.getText());
				float labelHeight = getRenderContext().getTextPainter()
						.getLineSpacing();
				// left centres the bare text width, and the right edge then adds both 0.6%
				// margins: for a 500-wide view and 100-pixel text, left is 200 and right is 306.
				left = (getWidth() - labelWidth) / 2f;
				right = left + getWidth() * 0.006f * 2 + labelWidth;
				// The title box starts 3% of the view height below the top, which is 9 pixels in a
				// 300-high view.
				top = getHeight() * 0.03f;
				bottom = top + labelHeight + getHeight() * 0.02f * 2;
				labelRect = new RectF(left, top, right, bottom);
			}
		}
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	public void drawBackground(Canvas g) {
		// frameRect is required as well, because its size rather than the background's sets the
		// fill's dimensions.
		if (this.backgroundRect == null || this.frameRect == null) {
			return;
		}
		Paint paint = new Paint();
		PropertyValue2 outline = getShape().getChartAreaFill();
		CellFillRenderer apply = new CellFillRenderer();
		// An explicit chart-area fill takes precedence; otherwise the theme style's background
		// line is used, and with no chart style either, the paint stays a default Paint.
		if (outline == null) {
			IntValue2 textBodyStyle = getShape().getChartStyle();
			if (textBodyStyle != null) {
				int styleIndex = textBodyStyle.getValue();
				ThemeStyleMatrix themeStyle = new ThemeStyleMatrix(styleIndex);
				apply.applyFillSource(paint, themeStyle.getBackgroundLine(),
						getShapeBase().getBody(), resolveTextStyle(),
						this.frameRect.width(), this.frameRect.height(),
						getShapeBase().getContext(), getRenderContext());
			}
		} else {
			apply.applyFill(paint, outline, resolveTextStyle(),
					this.frameRect.width(), this.frameRect.height(),
					getShapeBase().getContext(), getRenderContext());
		}
		// The fill is sized for frameRect but painted over the whole backgroundRect.
		g.drawRect(backgroundRect, paint);

	}

	/**
	 * The text offsets match the 0.6% and 2% margins used when sizing labelRect; drawText takes
	 * the baseline, so the font ascent is added below the top offset.
	 */
	public void drawLabel(Canvas canvas) {
		// Only labelRect's left and top are used here; its right and bottom do not limit the drawn
		// text.
		if (labelRect != null) {
			ChartTitle label = getShape().getTitle();
			// The title format is applied again because other calls may have restyled the shared
			// TextPainter since layout.
			applyTextProperties(label.getFormat());
			canvas.drawText(label.getText(), labelRect.left + getWidth()
					* 0.006f, labelRect.top + getHeight() * 0.02f
					- getRenderContext().getTextPainter().getPaint().ascent(),
					getRenderContext().getTextPainter().getPaint());
		}
	}

	public void drawFrame(Canvas canvas) {
		if (frameRect != null) {
			Paint paint = new Paint();
			CellFillRenderer apply = new CellFillRenderer();
			// Uses the plot-area fill instead of the chart-area fill, with the same theme fallback
			// and default-Paint outcome as drawBackground.
			PropertyValue2 outline = getShape().getPlotAreaFill();
			if (outline == null) {
				IntValue2 textBodyStyle = getShape().getChartStyle();
				if (textBodyStyle != null) {
					int styleIndex = textBodyStyle.getValue();
					ThemeStyleMatrix themeStyle = new ThemeStyleMatrix(
							styleIndex);
					apply.applyFillSource(paint, themeStyle.getBackgroundLine(),
							getShapeBase().getBody(), resolveTextStyle(),
							this.frameRect.width(), this.frameRect.height(),
							getShapeBase().getContext(), getRenderContext());
				}
			} else {
				apply.applyFill(paint, outline, resolveTextStyle(),
						this.frameRect.width(), this.frameRect.height(),
						getShapeBase().getContext(), getRenderContext());
			}
			canvas.drawRect(frameRect, paint);
		}
	}

	public void drawList(Canvas canvas) {
		// Legend entries are the series collection's longest category list; without that list, or
		// without listRect, nothing is drawn.
		if (listRect == null || getShape() == null
				|| getShape().getSeriesCollection() == null
				|| getShape().getSeriesCollection().getLongestCategories() == null) {
			return;
		}
		String[] legends = getShape().getSeriesCollection().getLongestCategories();
		// One paint per legend entry, filled by series position; entries beyond the series count,
		// or series with no fill and no theme style, keep a null paint and are drawn with a
		// default Paint below. Series beyond the entries get no paint.
		Paint paints[] = new Paint[legends.length];
		// A ThemeStyleMatrix is built once when a chart style index exists, and it supplies fills
		// for series that have none of their own.
		IntValue2 textBodyStyle = getShape().getChartStyle();
		ChartOptions style = (textBodyStyle != null) ? new ThemeStyleMatrix(
				textBodyStyle.getValue()) : null;
		SeriesCollection geometry = getShape().getSeriesCollection();
		// The maximum series index is passed along with each series' own index, so the theme can
		// choose a fill by that series' position in the range.
		int seriesCount = geometry.getMaxIndex();

		List<SeriesRenderer> seriess = geometry.getSeries();
		if (seriess == null || seriess.isEmpty()) {
			return;
		}
		RectF fillRect = (frameRect != null) ? frameRect : listRect;
		// Series and entries are paired by list position: with 3 series and 2 entries, only the
		// first two series get paints.
		for (int j = 0; j < seriess.size() && j < legends.length; j++) {
			DataSeries series = (DataSeries) seriess.get(j);
			int seriesIndex = series.getIndex();
			PropertyValue2 bgFyle = series.getFill();
			if (bgFyle != null) {
				paints[j] = new Paint();
				CellFillRenderer applyLineStyle = new CellFillRenderer();
				ColorScheme resolveTextStyle = resolveTextStyle();
				// Fill sizing uses frameRect, or listRect when there is no frame.
				applyLineStyle.applyFill(paints[j], bgFyle, resolveTextStyle,
						fillRect.width(), fillRect.height(),
						getShapeBase().getContext(), getRenderContext());
			} else if(style != null){
				paints[j] = new Paint();
				CellFillRenderer applyLineStyle = new CellFillRenderer();
				ColorScheme resolveTextStyle = resolveTextStyle();
				applyLineStyle.applyFillSource(paints[j],
						style.getSeriesFill(seriesIndex, seriesCount),
						getShapeBase().getBody(), resolveTextStyle,
						fillRect.width(), fillRect.height(),
						getShapeBase().getContext(), getRenderContext());
			}
		}

		// gap and gap2 are fractions of the view width used as horizontal spacing; at a width of
		// 1000 they are 20 and 38 pixels.
		float gap = 0.02f, gap2 = 0.038f;

		// 图例文字的最大行高和最大宽度
		float height = 0;
		float width = 0;
		for (int j = 0; j < legends.length; j++) {
			TextRegistry textRegistry = getShape().getLegend()
					.findItemData(j);
			applyTextProperties(textRegistry);
			if(height < getRenderContext().getTextPainter()
					.getLineSpacing()){
				height = getRenderContext().getTextPainter()
						.getLineSpacing();
			}
			if(width < getRenderContext().getTextPainter().measureText(legends[j])){
				width = getRenderContext().getTextPainter().measureText(legends[j]);
			}
		}
		// Swatches are squares half the height of the tallest legend line, so a 20-pixel line
		// spacing gives 10-pixel squares.
		float realSize = height * 0.5f;
		// Top and Bottom lay the entries out in a row, and TopRight, Left and Right lay them out
		// in a column; any other position draws no entries.
		switch (getShape().getLegend().getPosition()) {
		case Bottom:
		case Top: {
			// 横向排列
			float sum = 0.0f;
			for (int j = 0; j < legends.length; j++) {
				TextRegistry textRegistry = getShape().getLegend()
						.findItemData(j);
				applyTextProperties(textRegistry);
				Paint paint = paints[j];
				if (paint == null) {
					paint = new Paint();
				}
				// Entry j's swatch sits after j+1 gap2 spacings, j gap spacings, the widths of the
				// earlier texts and j earlier swatches. At width 1000, with 10-pixel swatches and
				// a 50-pixel first text, entry 1 starts at left + 76 + 20 + 50 + 10 = left + 156.
				canvas.drawRect(squareRect(listRect.left + gap2 * getWidth() * (j + 1)
						+ gap * getWidth() * j + sum + j * realSize,
						listRect.top + getHeight() * 0.03f, realSize), paint);
				// Text starts one swatch width plus one gap after the swatch's left edge, 30
				// pixels in that example. Its baseline is the swatch's vertical midpoint plus five
				// thirds of the painter's ascent.
				canvas.drawText(legends[j],listRect.left + gap2 * getWidth() * (j + 1)
						+ gap * getWidth() * j + sum + (j + 1) * realSize + gap * getWidth(),
						listRect.top + getHeight() * 0.03f + realSize/2f + getRenderContext().getTextPainter().getAscent()*5/3,
						getRenderContext().getTextPainter().getPaint());
				// This is measured after the entry's own style was applied, so each accumulated
				// width uses that entry's font.
				sum += getRenderContext().getTextPainter().measureText(legends[j]);
			}
			return;
		}
		case TopRight:
		case Left:
		case Right:
			// 纵向排列
			for (int j = 0; j < legends.length; j++) {
				// Rows are 12% of the view height apart, starting 4% below listRect's top; in a
				// 300-high view, entry 2 sits 12 + 72 = 84 pixels down.
				RectF rect = squareRect(listRect.left + gap * getWidth(),
						listRect.top + getHeight() * 0.04f + getHeight() * 0.12f * j, realSize);
				Paint paint = paints[j];
				if (paint == null) {
					paint = new Paint();
				}
				canvas.drawRect(rect, paint);
				// The entry's style is applied after its swatch is drawn, because it only affects
				// the text painter. The text then starts one gap past the swatch's right edge.
				TextRegistry textRegistry = getShape().getLegend()
						.findItemData(j);
				applyTextProperties(textRegistry);
				canvas.drawText(legends[j], listRect.left + realSize + gap * getWidth() * 2,
						listRect.top + getHeight() * 0.04f + getHeight() * 0.12f * j + realSize/2f + getRenderContext().getTextPainter().getAscent()*5/3,
						getRenderContext().getTextPainter().getPaint());
			}
			return;
		default:
			return;
		}
	}

	/**
	 * Prefers the chart's own colour scheme and falls back to the owning ShapeBase's; every fill
	 * and text colour in this class resolves through this method.
	 */
	public ColorScheme resolveTextStyle() {
		ColorScheme chartScheme = getShape().getColorScheme();
		if (chartScheme == null) {
			chartScheme = getShapeBase().getColorScheme();
		}
		return chartScheme;
	}

	/**
	 * Builds a single straight segment, narrowing the double coordinates to float.
	 */
	public Path createLinePath(double x1, double y1, double x2, double y2) {
		Path ret = new Path();
		ret.moveTo((float) x1, (float) y1);
		ret.lineTo((float) x2, (float) y2);
		return ret;
	}

	/**
	 * Configures a stroke Paint from line attributes; cap and join are set only when present, so a
	 * null keeps the paint's current value.
	 */
	public void applyLineStyle(Paint stroke, PropertyChain lineAttributes) {
		stroke.setAntiAlias(true);
		stroke.setStyle(Paint.Style.STROKE);
		LineEnums.LineCap lineCap = lineAttributes.getLineCap();
		if (lineCap != null) {
			stroke.setStrokeCap(GradientShaders.toCap(lineCap));
		}
		LineEnums.LineJoin lineJoin = lineAttributes.getLineJoin();
		if (lineJoin != null) {
			stroke.setStrokeJoin(GradientShaders.toJoin(lineJoin));
		}
		// The miter limit is stored scaled by 1000, so a stored 8000 becomes 8.
		stroke.setStrokeMiter(lineAttributes.getMiterLimit() / 1000f);
		// The RenderContext converts the line width to pixels, and the same pixel width scales the
		// dash lengths below.
		stroke.setStrokeWidth(getRenderContext().toPixels(
				lineAttributes.getLineWidth()));
		// Patterns of the same class as IntArrayValue.TYPE_1 or IntArrayValue.NONE add no path
		// effect.
		if (lineAttributes.getDashPattern() != null) {
			if (!IntArrayValue.TYPE_1.getClass().isInstance(lineAttributes.getDashPattern())
					&& !IntArrayValue.NONE.getClass().isInstance(
							lineAttributes.getDashPattern())) {
				IntArrayValue patternProp = lineAttributes.getDashPattern();
				int[] segments;
				segments = patternProp.getValues();
				// Dash lengths are multiples of the line width: segments {3, 1} at a 2-pixel width
				// become 6 and 2 pixels. Android's DashPathEffect needs an even count of at least
				// two intervals.
				float width = getRenderContext().toPixels(lineAttributes.getLineWidth());
				float[] dashes = new float[segments.length];
				for (int i = 0; i != dashes.length; i++) {
					dashes[i] = (float) segments[i] * width;
				}
				// This is the DashPathEffect phase, which starts the pattern 2 pixels in.
				float dpi = 2;
				stroke.setPathEffect(new DashPathEffect(dashes, dpi));
			}
		}

		CellFillRenderer apply = new CellFillRenderer();
		// The stroke colour comes from the explicit line fill or from the theme's background line.
		// Both size the fill by frameRect, so initFrameLayout must have produced it first.
		if (lineAttributes.getLineFill() == null) {
			IntValue2 textBodyStyle = getShape().getChartStyle();
			if (textBodyStyle != null) {
				int styleIndex = textBodyStyle.getValue();
				ThemeStyleMatrix themeStyle = new ThemeStyleMatrix(styleIndex);
				apply.applyFillSource(stroke, themeStyle.getBackgroundLine(),
						getShapeBase().getBody(), resolveTextStyle(),
						this.frameRect.width(), this.frameRect.height(),
						getShapeBase().getContext(), this.getRenderContext());
			}
		} else {
			apply.applyFill(stroke, lineAttributes.getLineFill(),
					resolveTextStyle(), this.frameRect.width(),
					this.frameRect.height(), getShapeBase().getContext(),
					this.getRenderContext());
		}
	}

	/**
	 * Resets the shared TextPainter to TextRegistry.DEFAULT_MAP on every call, so styling from a
	 * previous title or legend entry never carries into the next one.
	 */
	public void applyTextProperties(TextRegistry spanProps) {
		TextPainter t = getRenderContext().getTextPainter();

		// The baseline shift is stored in thousandths of a percent, so 100000 becomes 1.0.
		t.setBaselineShift((double) (TextRegistry.DEFAULT_MAP.getBaselineShift() / 1000f / 100f));
		t.setBold(TextRegistry.DEFAULT_MAP.isBold());
		t.setItalic(TextRegistry.DEFAULT_MAP.isItalic());
		t.setUnderlineStyle(TextRegistry.DEFAULT_MAP.getUnderlineStyle());
		t.setStrikeMode(TextRegistry.DEFAULT_MAP.getStrikeMode());
		t.setColor(TextRegistry.DEFAULT_MAP.getColor(resolveTextStyle()));
		t.setFontName(TextRegistry.DEFAULT_MAP.getFontName());
		t.setSpacing(TextRegistry.DEFAULT_MAP.getSpacing());
		t.setUnderlineColor(TextRegistry.DEFAULT_MAP.getUnderlineColor(resolveTextStyle()));

		// A non-null registry overrides every default through SpanFallbackProperties; a null
		// registry leaves the defaults in place.
		if (spanProps != null) {
			HorizontalPercentBlock fallback = new SpanFallbackProperties(spanProps);

			t.setBaselineShift((double) (fallback.getBaselineShift() / 1000f / 100f));
			t.setBold(fallback.isBold());
			t.setItalic(fallback.isItalic());
			t.setUnderlineStyle(fallback.getUnderlineStyle());
			t.setStrikeMode(fallback.getStrikeMode());
			t.setColor(fallback.getColor(resolveTextStyle()));
			t.setFontName(fallback.getFontName());
			t.setSpacing(fallback.getSpacing());
			t.setUnderlineColor(fallback.getUnderlineColor(resolveTextStyle()));
		}
	}

	/**
	 * Returns an axis-aligned square whose top-left corner is at (left, top).
	 */
	public RectF squareRect(float left, float top, float size) {
		return new RectF(left, top, left + size, top + size);
	}

}
