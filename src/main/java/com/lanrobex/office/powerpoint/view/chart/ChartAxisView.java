/*
 * Draws a line chart on top of a text shape view. It lays out a legend box and a plot frame, works
 * out screen positions for the value axis ticks, the category axis ticks and the series points,
 * then draws gridlines, tick marks, axis labels, legend samples and series lines. The constructor
 * and refresh run the layout in a fixed order: initListLayout sets listRect before initFrameLayout
 * reads it to size frameRect, and for each chart group layoutValueAxis allocates the point arrays
 * that layoutCategoryAxis then fills. The results for each group live in an AxisLayout, which the
 * draw methods read. Text is measured through the shared text painter, so each step calls
 * applyTextProperties before it measures or draws.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.chart.SeriesRenderer;
import com.lanrobex.office.powerpoint.chart.axis.AxisLabels;
import com.lanrobex.office.powerpoint.chart.axis.DataSeries;
import com.lanrobex.office.powerpoint.chart.axis.RangeSeries;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.chart.axis.ThemeStyleMatrix;
import com.lanrobex.office.powerpoint.chart.axis.AxisScaler.ScaleResult;
import com.lanrobex.office.powerpoint.chart.AxisScale.TickPosition;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.attrparse.AttributeParser;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EffectRegistry;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.EdgeFactorMode;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.view.ScaleSource;
import com.lanrobex.office.powerpoint.view.TextShapeView;
import com.lanrobex.office.powerpoint.view.draw.CellFillRenderer;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Keeps one AxisLayout for the first chart group and one for the second. Each stays null when its
 * group is absent.
 */
public class ChartAxisView extends TextShapeView {

	/**
	 * Layout for getFirstGroup(). The constructor creates it only when that group exists, and
	 * refresh recomputes it in place.
	 */
	private AxisLayout primaryLayout;

	/**
	 * Layout for getSecondGroup(), created and refreshed under the same rule as primaryLayout.
	 */
	private AxisLayout secondaryLayout;

	/**
	 * The order of the layout steps matters. The legend rectangle must exist before the plot frame
	 * is sized from it, and the value axis layout allocates the point arrays that the category
	 * axis layout then fills.
	 */
	public ChartAxisView(RenderContext context, ShapeBase shape, TextShape text,
			ScaleSource scale) {
		super(context, shape, text, scale);
		initLabelLayout();
		// initListLayout runs before initFrameLayout because several legend positions place the
		// frame relative to listRect.
		initListLayout();
		initFrameLayout();
		ChartGroup graphic = (ChartGroup) getShape();
		if (graphic.getFirstGroup() != null) {
			primaryLayout = new AxisLayout();
			// The value axis goes first. It places the value ticks and allocates pointX and
			// pointY, and layoutCategoryAxis then writes the point coordinates into those arrays.
			layoutValueAxis(graphic.getFirstGroup(),
					primaryLayout);
			layoutCategoryAxis(graphic.getFirstGroup(),
					primaryLayout);
		}
		if (graphic.getSecondGroup() != null) {
			secondaryLayout = new AxisLayout();
			layoutValueAxis(graphic.getSecondGroup(),
					secondaryLayout);
			layoutCategoryAxis(graphic.getSecondGroup(),
					secondaryLayout);
		}

	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		ChartGroup graphic = (ChartGroup) getShape();
		drawBackground(canvas);
		drawFrame(canvas);
		drawList(canvas);
		drawLabel(canvas);
		// Minor horizontal gridlines are drawn before the major ones, so major lines paint over
		// any minor line at the same place.
		if (graphic.getFirstGroup() != null) {
			drawSecondaryGridLines(graphic.getFirstGroup(), canvas,
					primaryLayout);
			drawPrimaryGridLines(graphic.getFirstGroup(), canvas, primaryLayout);
			drawMinorVerticalGridLines(graphic.getFirstGroup(), canvas,
					primaryLayout);
			drawVerticalGridLines(graphic.getFirstGroup(), canvas,
					primaryLayout);
			drawPrimaryTicks(graphic.getFirstGroup(), canvas,
					primaryLayout);
			drawSecondaryTicks(graphic.getFirstGroup(), canvas,
					primaryLayout);
			drawValueLabels(graphic.getFirstGroup(), canvas, primaryLayout);
			drawCategoryLabels(graphic.getFirstGroup(), canvas, primaryLayout);
		}
		if (graphic.getSecondGroup() != null) {
			drawSecondaryGridLines(graphic.getSecondGroup(), canvas,
					secondaryLayout);
			drawPrimaryGridLines(graphic.getSecondGroup(), canvas,
					secondaryLayout);
			drawMinorVerticalGridLines(graphic.getSecondGroup(), canvas,
					secondaryLayout);
			drawVerticalGridLines(graphic.getSecondGroup(), canvas,
					secondaryLayout);
			drawPrimaryTicks(graphic.getSecondGroup(), canvas,
					secondaryLayout);
			drawSecondaryTicks(graphic.getSecondGroup(), canvas,
					secondaryLayout);
			drawValueLabels(graphic.getSecondGroup(), canvas,
					secondaryLayout);
			drawCategoryLabels(graphic.getSecondGroup(), canvas,
					secondaryLayout);
		}
		// The series get their own pass after the axes of both groups, which keeps every data line
		// above all axis decorations.
		if (graphic.getFirstGroup() != null) {
			drawSeries(graphic.getFirstGroup(), canvas,
					primaryLayout);
		}
		if (graphic.getSecondGroup() != null) {
			drawSeries(graphic.getSecondGroup(), canvas,
					secondaryLayout);
		}

	}

	@Override
	public void refresh() {
		super.refresh();
		initLabelLayout();
		initListLayout();
		initFrameLayout();
		ChartGroup graphic = (ChartGroup) getShape();
		if (graphic.getFirstGroup() != null) {
			layoutValueAxis(graphic.getFirstGroup(),
					primaryLayout);
			layoutCategoryAxis(graphic.getFirstGroup(),
					primaryLayout);
		}
		if (graphic.getSecondGroup() != null) {
			layoutValueAxis(graphic.getSecondGroup(),
					secondaryLayout);
			layoutCategoryAxis(graphic.getSecondGroup(),
					secondaryLayout);
		}
	}

	@Override
	public void initFrameLayout() {
		// An explicit plot area layout goes to the inherited implementation. Everything in the
		// else branch is the automatic placement.
		if (getShape().getPlotAreaLayout() != null) {
			super.initFrameLayout();
		} else {

			float width = getWidth();
			float height = getHeight();

			EnumValue xEdgeMode = (EnumValue) EffectRegistry.INNER
					.getProperty(3001);
			EnumValue yEdgeMode = (EnumValue) EffectRegistry.INNER
					.getProperty(3002);
			EnumValue frameMode = (EnumValue) EffectRegistry.INNER
					.getProperty(3003);
			// The x and y modes decide how xMeasure and yMeasure turn into the right and bottom
			// edges.
			EnumValue xMode = (EnumValue) EffectRegistry.INNER
					.getProperty(3004);
			EnumValue yMode = (EnumValue) EffectRegistry.INNER
					.getProperty(3005);
			DoubleValue xMeasure = (DoubleValue) EffectRegistry.INNER
					.getProperty(3008);
			DoubleValue yMeasure = (DoubleValue) EffectRegistry.INNER
					.getProperty(3009);
			float x1 = 0.0f;
			float y1 = 0.0f;

			ChartGroup graphic = (ChartGroup) getShape();
			// Without a legend, the left inset is the widest value label and the top inset is 6%
			// of the view height.
			if (getShape().getLegend() == null) {

				float legendWidth = measureAxisLabels(graphic
						.getFirstGroup());
				float legendHeight = axisLabelHeight(graphic
						.getFirstGroup());

				// Edge makes the right edge a fraction of the view width, and Factor adds that
				// fraction to the left inset. With width 500, xMeasure 0.8 and a left inset of 40,
				// Edge gives 400 and Factor gives 440. Any other mode sets the edge to 0.
				switch ((EdgeFactorMode) xMode.getValue()) {
				case Edge:
					width = (float) (xMeasure.getValue() * width);
					break;

				case Factor:
					width = (float) (legendWidth + width
							* xMeasure.getValue());
					break;
				default:
					width = 0;
					break;
				}

				// The bottom edge follows the same rule, with yMeasure, the view height and the
				// top inset.
				switch ((EdgeFactorMode) yMode.getValue()) {
				case Edge:
					height = (float) (yMeasure.getValue() * height);
					break;
				case Factor:
					height = (float) (legendHeight + yMeasure.getValue()
							* height);
					break;
				default:
					height = 0;
					break;
				}

				frameRect = new RectF(legendWidth, legendHeight, width, height);

			} else {

				// With a legend, the frame is fitted around listRect, so this branch depends on
				// initListLayout having set it.
				switch (getShape().getLegend().getPosition()) {

				// Bottom: the frame starts below a 5% top margin. It ends at 77% of the height,
				// minus the title's line height and a further 4.5%. The full view width stays as
				// the right edge.
				case Bottom:

					x1 = measureAxisLabels(graphic.getFirstGroup());

					y1 = 0.05f * height;

					height = getHeight()
							* 0.77f
							- measureTitleHeight(((ChartGroup) getShape())
									.findAxisGroup().getTextRegistry())
							- getHeight() * 0.045f;

					break;

				// Left: the frame starts after the legend's right edge, plus a gap of 1.5% of the
				// width, plus the value label width.
				case Left:

					x1 = listRect.right + 0.015f * getWidth()
							+ measureAxisLabels(graphic.getFirstGroup());

					switch ((EdgeFactorMode) xMode.getValue()) {
					case Edge:
						width = (float) (xMeasure.getValue() * width);
						break;

					case Factor:
						width = (float) (x1 + width * xMeasure.getValue());
						break;
					default:
						width = 0;
						break;
					}

					y1 = axisLabelHeight(graphic.getFirstGroup());

					switch ((EdgeFactorMode) yMode.getValue()) {
					case Edge:
						height = (float) (yMeasure.getValue() * height);
						break;
					case Factor:
						height = (float) (y1 + yMeasure.getValue() * height);
						break;
					default:
						height = 0;
						break;
					}

					break;

				// TopRight: the frame starts 5% of the height below the legend. It stops 2.3% of
				// the width short of the legend's left edge and is 52.2% of the height tall.
				case TopRight:

					x1 = measureAxisLabels(graphic.getFirstGroup());

					y1 = 0.05f * height + listRect.bottom;
					width = listRect.left - 0.023f * width;
					height = 0.522f * height + y1;

					break;

				// Right: the right edge stops 2.3% of the width before the legend. The bottom
				// follows yMode as in the case with no legend.
				case Right:

					x1 = measureAxisLabels(graphic.getFirstGroup());

					y1 = axisLabelHeight(graphic.getFirstGroup());
					width = listRect.left - getWidth() * 0.023f;

					switch ((EdgeFactorMode) yMode.getValue()) {
					case Edge:
						height = (float) (yMeasure.getValue() * height);
						break;
					case Factor:
						height = (float) (y1 + yMeasure.getValue() * height);
						break;
					default:
						height = 0;
						break;
					}

					break;

				// Top: the frame starts 5% of the height below the legend and is 70% of the view
				// height tall. The full width stays as the right edge.
				case Top:

					x1 = measureAxisLabels(graphic.getFirstGroup());

					y1 = 0.05f * height + listRect.bottom;

					height = 0.7f * height + y1;

					break;

				// Any other legend position gives an empty frame at the origin.
				default:
					x1 = 0.0f;
					y1 = 0.0f;
					width = 0.0f;
					height = 0.0f;
					break;

				}
				frameRect = new RectF(x1, y1, width, height);

			}

		}
	}

	@Override
	public void initListLayout() {
		if (getShape().getLegend() != null) {

			// the legend is placed here only when it has no explicit layout
			if (getShape().getLegend().getFormat() == null) {
				// The loop below reads the series list by name index, so it expects one series for
				// each name.
				String[] list = getShape().getSeriesCollection()
						.getSeriesNames();

				float width = 0;
				float height = 0;
				float sumWidth = 0;
				float lineWidth = 0;

				SeriesCollection collection = getShape()
						.getSeriesCollection();
				int plotCount = collection.getSeries().size();
				List<SeriesRenderer> series = collection.getSeries();
				ChartOptions color = null;
				IntValue2 style = getShape().getChartStyle();
				if (style != null) {
					color = new ThemeStyleMatrix(style.getValue());
				}

				// Collects the total width of all names, the widest name, the tallest line spacing
				// and a stroke width. lineWidth is overwritten on each pass, so only the last
				// series' width counts.
				for (int i = 0; i < list.length; i++) {
					DataSeries entry = (DataSeries) series.get(i);
					int plotIndex = entry.getIndex();

					applyTextProperties(getShape().getLegend()
							.findItemData(i));
					sumWidth += getRenderContext().getTextPainter().measureText(list[i]);
					if (height < getRenderContext().getTextPainter().getLineSpacing()) {
						height = getRenderContext().getTextPainter().getLineSpacing();
					}
					if (width < getRenderContext().getTextPainter().measureText(list[i])) {
						width = getRenderContext().getTextPainter().measureText(list[i]);
					}

					PropertyChain pc = entry.getOutlineChain();
					if (pc == null && color != null) {
						color.getSeriesFill(plotIndex, plotCount)
								.resolve(getShapeBase().getBody());
						// When there is no outline chain and a theme style exists, the sample line
						// gets the fixed width 28448 converted by toPixels.
						lineWidth = getRenderContext().toPixels(28448);
					} else {
						lineWidth = getRenderContext().toPixels(pc.getLineWidth());
					}
				}
				float x = 0;
				float y = 0;
				float ySpace = 0;

				switch (getShape().getLegend().getPosition()) {
				// Bottom: the entries form one horizontal row. Its width adds a 3% gap before each
				// entry plus one trailing gap, a 4.6% line sample for each entry, 6 pixels for
				// each entry and the widths of all names. For a 1000 pixel view with two names and
				// 100 pixels of text, that is 90 + 92 + 12 + 100 = 294, so x = 353.
				case Bottom:

					ySpace = height + getHeight() * 0.03f * 2;
					width = getWidth() * 0.03f * (list.length + 1)
							+ getWidth() * 0.046f * list.length
							+ list.length * 6 + sumWidth;

					x = (getWidth() - width) / 2;
					// The row's bottom edge sits 3.5% of the height above the view bottom, and the
					// row is one line plus 6% of the height tall.
					y = getHeight() - getHeight() * 0.035f - ySpace;

					listRect = new RectF(x, y, x + width, getHeight()
							- getHeight() * 0.035f);

					break;

				// Left: the entries form a vertical stack. Its height is one stroke width plus
				// 12.5% of the view height for each entry. It is centred vertically, inset 2% from
				// the left, and as wide as a 4% sample area plus 12 pixels plus the widest name.
				case Left:

					ySpace = lineWidth + getHeight() * 0.125f * list.length;
					x = getWidth() * 0.02f;
					y = (getHeight() - ySpace) / 2;
					width = getWidth() * 0.04f + 12 + width;

					listRect = new RectF(x, y, x + width, y + ySpace);

					break;

				// TopRight: the same stack, right-aligned with a 2% margin and placed 3.6% of the
				// height from the top.
				case TopRight:

					ySpace = lineWidth + getHeight() * 0.125f * list.length;
					x = getWidth() - getWidth() * 0.02f - width
							- getWidth() * 0.04f - 12;
					y = getHeight() * 0.036f;

					listRect = new RectF(x, y, getWidth() - getWidth()
							* 0.02f, y + ySpace);
					break;

				// Right: the TopRight box, but centred vertically.
				case Right:

					ySpace = lineWidth + getHeight() * 0.125f * list.length;
					x = getWidth() - getWidth() * 0.02f - width
							- getWidth() * 0.04f - 12;
					y = (getHeight() - ySpace) / 2;

					listRect = new RectF(x, y, getWidth() - getWidth()
							* 0.02f, y + ySpace);

					break;

				// Top: the same row width as Bottom, placed 3.5% of the height from the top and
				// 1.4 line heights tall.
				case Top:

					width = getWidth() * 0.03f * (list.length + 1)
							+ getWidth() * 0.046f * list.length
							+ list.length * 6 + sumWidth;

					x = (getWidth() - width) / 2;
					y = getHeight() * 0.035f;

					listRect = new RectF(x, y, x + width, y + height + 0.2f
							* height * 2);
					break;
				default:
					break;

				}
			} else {
				super.initListLayout();
			}
		}

	}

	/**
	 * Returns the width of the widest major-tick label on the group's value axis plus a 15 pixel
	 * gap. It measures with the axis text properties and the same number formatting that
	 * drawValueLabels uses. The running maximum starts at Float.MIN_VALUE, so an axis with no
	 * major ticks returns just over 15.
	 */
	public float measureAxisLabels(ChartGroup group) {
		RangeSeries axisSeries = group.findAxisSeries();
		ScaleResult result = (ScaleResult) axisSeries.render(group
				.getSeriesCollection());
		applyTextProperties(group.findAxisSeries().getTextRegistry());
		List<Double> ticks = result.getMajorTicks();
		float labelWidth = Float.MIN_VALUE;
		for (int i = 0; i < ticks.size(); i++) {
			double current = ticks.get(i).doubleValue();
			float length = 0;
			if (current == (int) current) {
				length = getRenderContext().getTextPainter().measureText(
						String.valueOf((int) current));
			} else {

				BigDecimal decimal = BigDecimal.valueOf(current);

				length = getRenderContext().getTextPainter()
						.measureText(decimal.setScale(3, RoundingMode.HALF_UP).toString());
			}
			if (labelWidth < length) {
				labelWidth = length;
			}
		}
		return labelWidth + 15;
	}

	/**
	 * Height kept free for the category labels: 6% of the view height. The group argument does not
	 * change it.
	 */
	public float axisLabelHeight(ChartGroup group) {
		return getHeight() * 0.06f;
	}

	@Override
	public void drawList(Canvas canvas) {

		if (listRect != null) {

			IntValue2 style = getShape().getChartStyle();
			ChartOptions color = null;
			if (style != null) {
				color = new ThemeStyleMatrix(style.getValue());
			}

			SeriesCollection collection = getShape()
					.getSeriesCollection();
			int plotCount = collection.getSeries().size();
			List<SeriesRenderer> series = collection.getSeries();

			String[] list = getShape().getSeriesCollection().getSeriesNames();
			float height = 0, width = 0;
			// One stroke paint per series name. Its colour comes from the series' own fill, or
			// else from the theme's alternate series fill. Its width comes from the series
			// outline, or else from the fixed fallback.
			Paint[] paints = new Paint[list.length];
			for (int i = 0; i < list.length; i++) {

				applyTextProperties(getShape().getLegend()
						.findItemData(i));
				height = height < getRenderContext().getTextPainter().getLineSpacing() ? getRenderContext()
						.getTextPainter().getLineSpacing() : height;
				width = width < getRenderContext().getTextPainter().measureText(list[i]) ? getRenderContext()
						.getTextPainter().measureText(list[i]) : width;

				DataSeries entry = (DataSeries) series.get(i);
				int plotIndex = entry.getIndex();
				PropertyValue2 value = entry.getFill();

				paints[i] = new Paint();
				paints[i].setAntiAlias(true);
				paints[i].setStyle(Paint.Style.STROKE);
				if (value != null) {
					CellFillRenderer renderer = new CellFillRenderer();

					ColorScheme scheme = resolveTextStyle();

					renderer.applyFill(paints[i], value, scheme,
							frameRect.width(), frameRect.height(),
							getShapeBase().getContext(), getRenderContext());

				} else if (color != null) {

					CellFillRenderer renderer = new CellFillRenderer();

					ColorScheme scheme = resolveTextStyle();

					renderer.applyFillSource(paints[i],
							color.getSeriesFillAlt(plotIndex, plotCount),
							getShapeBase().getBody(), scheme,
							frameRect.width(), frameRect.height(),
							getShapeBase().getContext(), getRenderContext());
				}

				PropertyChain pc = entry.getOutlineChain();
				if (pc == null && color != null) {
					color.getSeriesFill(plotIndex, plotCount)
							.resolve(getShapeBase().getBody());
					paints[i].setStrokeWidth(getRenderContext().toPixels(28448));
				} else {
					paints[i].setStrokeWidth(getRenderContext().toPixels(
							pc.getLineWidth()));
				}

			}

			float xSpace = 0;
			float cpHeight = 0;

			switch (getShape().getLegend().getPosition()) {
			// Vertical legends: sample i sits 6.25% of the height, plus 12.5% for each earlier
			// entry, below listRect.top. It is pushed further down by the stroke widths of all
			// earlier samples, starts 3 pixels inside the box and is 4.6% of the width long.
			case Left:
				for (int i = 0; i < list.length; i++) {

					applyTextProperties(getShape().getLegend()
							.findItemData(i));
					canvas.drawLine(listRect.left + 3, listRect.top
							+ getHeight() * 0.0625f + getHeight()
							* 0.125f * i + cpHeight,
							listRect.left + 3 + getWidth() * 0.046f,
							listRect.top + getHeight() * 0.0625f
									+ getHeight() * 0.125f * i
									+ cpHeight, paints[i]);
					// The running total grows before the text is drawn, so each name's baseline
					// also clears its own sample's stroke, then half a stroke and 5/3 of the font
					// descent more.
					cpHeight += paints[i].getStrokeWidth();
					// The name starts 3 pixels after the end of its sample line.
					canvas.drawText(
							list[i],
							listRect.left + 6 + getWidth()
									* 0.046f,
							listRect.top + getHeight() * 0.0625f
									+ getHeight() * 0.125f * i + cpHeight
									+ paints[i].getStrokeWidth() / 2
									+ getRenderContext().getTextPainter().getDescent()
									* 5 / 3f, getRenderContext().getTextPainter().getPaint());

				}

				break;
			// Right uses the same arrangement as Left.
			case Right:

				for (int i = 0; i < list.length; i++) {

					applyTextProperties(getShape().getLegend()
							.findItemData(i));
					canvas.drawLine(listRect.left + 3, listRect.top
							+ getHeight() * 0.0625f + getHeight()
							* 0.125f * i + cpHeight,
							listRect.left + 3 + getWidth() * 0.046f,
							listRect.top + getHeight() * 0.0625f
									+ getHeight() * 0.125f * i
									+ cpHeight, paints[i]);
					cpHeight += paints[i].getStrokeWidth();
					canvas.drawText(
							list[i],
							listRect.left + 6 + getWidth()
									* 0.046f,
							listRect.top + getHeight() * 0.0625f
									+ getHeight() * 0.125f * i + cpHeight
									+ paints[i].getStrokeWidth() / 2
									+ getRenderContext().getTextPainter().getDescent()
									* 5 / 3f, getRenderContext().getTextPainter().getPaint());

				}

				break;
			// TopRight also uses the Left arrangement.
			case TopRight:
				for (int i = 0; i < list.length; i++) {

					applyTextProperties(getShape().getLegend()
							.findItemData(i));
					canvas.drawLine(listRect.left + 3, listRect.top
							+ getHeight() * 0.0625f + getHeight()
							* 0.125f * i + cpHeight,
							listRect.left + 3 + getWidth() * 0.046f,
							listRect.top + getHeight() * 0.0625f
									+ getHeight() * 0.125f * i
									+ cpHeight, paints[i]);
					cpHeight += paints[i].getStrokeWidth();
					canvas.drawText(
							list[i],
							listRect.left + 6 + getWidth()
									* 0.046f,
							listRect.top + getHeight() * 0.0625f
									+ getHeight() * 0.125f * i + cpHeight
									+ paints[i].getStrokeWidth() / 2
									+ getRenderContext().getTextPainter().getDescent()
									* 5 / 3f, getRenderContext().getTextPainter().getPaint());

				}

				break;
			// Horizontal legends: sample i starts after i + 1 gaps of 3% of the width, i earlier
			// samples of 4.6%, and the widths of all earlier names. It is centred on the vertical
			// middle of listRect, and its name begins 6 pixels after the sample ends.
			case Bottom:

				for (int i = 0; i < list.length; i++) {

					applyTextProperties(getShape().getLegend()
							.findItemData(i));
					canvas.drawLine(listRect.left + getWidth() * 0.03f
							* (i + 1) + getWidth() * 0.046f * i + xSpace,
							(listRect.top + listRect.bottom) / 2,
							listRect.left + getWidth() * 0.03f * (i + 1)
									+ getWidth() * 0.046f * (i + 1)
									+ xSpace,
							(listRect.top + listRect.bottom) / 2, paints[i]);
					canvas.drawText(
							list[i],
							listRect.left + getWidth() * 0.03f * (i + 1)
									+ getWidth() * 0.046f * (i + 1)
									+ xSpace + 6,
							(listRect.top + listRect.bottom) / 2
									+ getRenderContext().getTextPainter().getDescent()
									* 5 / 3f, getRenderContext().getTextPainter().getPaint());

					// Moves past this name so that the next gap starts right after its text.
					xSpace += getRenderContext().getTextPainter().measureText(list[i]);

				}
				break;

			// Top uses the same arrangement as Bottom.
			case Top:

				for (int i = 0; i < list.length; i++) {

					applyTextProperties(getShape().getLegend()
							.findItemData(i));
					canvas.drawLine(listRect.left + getWidth() * 0.03f
							* (i + 1) + getWidth() * 0.046f * i + xSpace,
							(listRect.top + listRect.bottom) / 2,
							listRect.left + getWidth() * 0.03f * (i + 1)
									+ getWidth() * 0.046f * (i + 1)
									+ xSpace,
							(listRect.top + listRect.bottom) / 2, paints[i]);
					canvas.drawText(
							list[i],
							listRect.left + getWidth() * 0.03f * (i + 1)
									+ getWidth() * 0.046f * (i + 1)
									+ xSpace + 6,
							(listRect.top + listRect.bottom) / 2
									+ getRenderContext().getTextPainter().getDescent()
									* 5 / 3f, getRenderContext().getTextPainter().getPaint());

					xSpace += getRenderContext().getTextPainter().measureText(list[i]);

				}
				break;

			default:
				break;

			}

		}

	}

	/**
	 * Draws the value axis: its major and minor tick marks and the vertical axis line. Positions
	 * come from layout, filled by layoutValueAxis. The axis line is taken at majorTickX[0], so
	 * there must be at least one major tick.
	 */
	public void drawPrimaryTicks(ChartGroup group, Canvas canvas,
			AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		if (section.getValueAxes().size() == 0)
			return;
		RangeSeries range = section.findAxisSeries();
		RectF frame = frameRect;

		// The style comes from the axis outline, or else from the theme's text fill. With neither,
		// nothing is drawn.
		PropertyChain pc = range.getAxisOutlineChain();
		if (pc == null) {
			IntValue2 style = section.getChartStyle();
			if (style != null) {
				ThemeStyleMatrix matrix = new ThemeStyleMatrix(style.getValue());
				pc = matrix.getTextFill().resolve(
						getShapeBase().getBody());
			}
		}
		if (pc != null) {
			Paint linePaint = new Paint();
			applyLineStyle(linePaint, pc);

			// Major marks are 8 pixels long and minor marks 6. When the category axis runs MaxMin,
			// both are negated, which swaps the sides that In and Out point to.
			float factor = 6;
			float tickSize = 0;
			AxisLabels axisGroup = section.findAxisGroup();
			switch (axisGroup.getScaler().getScaleMode()) {
			case MinMax:
				tickSize = 8;
				break;
			case MaxMin:
				factor = -6;
				tickSize = -8;
				break;
			default:
				tickSize = 8;
				break;
			}

			// Cross spans both sides of the tick point, In reaches to x + tickSize and Out to x -
			// tickSize. Marks whose y lies outside the frame's vertical extent are skipped.
			switch (layout.majorTickMark) {
			case Cross:
				for (int i = 0; i < layout.majorTickX.length; i++) {
					if ((float) layout.majorTickY[i] <= frame.bottom
							&& (float) layout.majorTickY[i] >= frame.top) {
						Path line = createLinePath(layout.majorTickX[i] - tickSize,
								layout.majorTickY[i], layout.majorTickX[i] + tickSize,
								layout.majorTickY[i]);
						canvas.drawPath(line, linePaint);
					}
				}
				break;
			case In:
				for (int i = 0; i < layout.majorTickX.length; i++) {
					if ((float) layout.majorTickY[i] <= frame.bottom
							&& (float) layout.majorTickY[i] >= frame.top) {
						Path line = createLinePath(layout.majorTickX[i],
								layout.majorTickY[i],
								layout.majorTickX[i] + tickSize, layout.majorTickY[i]);
						canvas.drawPath(line, linePaint);
					}
				}
				break;
			case Out:
				for (int i = 0; i < layout.majorTickX.length; i++) {
					if ((float) layout.majorTickY[i] <= frame.bottom
							&& (float) layout.majorTickY[i] >= frame.top) {
						Path line = createLinePath(layout.majorTickX[i] - tickSize,
								layout.majorTickY[i], layout.majorTickX[i],
								layout.majorTickY[i]);
						canvas.drawPath(line, linePaint);
					}
				}
				break;
			default:
				break;
			}
			// Minor marks follow the same three cases with the shorter factor.
			switch (layout.minorTickMark) {
			case Cross:
				for (int i = 0; i < layout.minorTickX.length; i++) {
					if ((float) layout.minorTickY[i] <= frame.bottom
							&& (float) layout.minorTickY[i] >= frame.top) {
						Path line = createLinePath(layout.minorTickX[i] - factor,
								layout.minorTickY[i], layout.minorTickX[i] + factor,
								layout.minorTickY[i]);
						canvas.drawPath(line, linePaint);
					}
				}
				break;
			case In:
				for (int i = 0; i < layout.minorTickX.length; i++) {
					if ((float) layout.minorTickY[i] <= frame.bottom
							&& (float) layout.minorTickY[i] >= frame.top) {
						Path line = createLinePath(layout.minorTickX[i],
								layout.minorTickY[i],
								layout.minorTickX[i] + factor, layout.minorTickY[i]);
						canvas.drawPath(line, linePaint);
					}
				}
				break;
			case Out:
				for (int i = 0; i < layout.minorTickX.length; i++) {
					if ((float) layout.minorTickY[i] <= frame.bottom
							&& (float) layout.minorTickY[i] >= frame.top) {
						Path line = createLinePath(layout.minorTickX[i] - factor,
								layout.minorTickY[i], layout.minorTickX[i],
								layout.minorTickY[i]);
						canvas.drawPath(line, linePaint);
					}
				}
				break;
			default:
				break;
			}
			// Every entry of majorTickX holds the same x, so the first one fixes the axis line
			// from the bottom of the frame to its top.
			Path line = createLinePath((float) layout.majorTickX[0], frame.bottom,
					(float) layout.majorTickX[0], frame.top);
			canvas.drawPath(line, linePaint);
		}
	}

	/**
	 * Draws the category axis: major and minor tick marks at the category positions, and the
	 * horizontal axis line through categoryTickY[0]. layoutCategoryAxis gives every category tick
	 * the same y.
	 */
	public void drawSecondaryTicks(ChartGroup group, Canvas canvas,
			AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		if (section.getCategoryAxes().size() == 0)
			return;
		AxisLabels axisGroup = section.findAxisGroup();
		RangeSeries range = section.findAxisSeries();
		RectF frame = frameRect;
		PropertyChain pc = axisGroup.getAxisOutlineChain();
		if (pc == null) {
			IntValue2 style = section.getChartStyle();
			if (style != null) {
				ThemeStyleMatrix matrix = new ThemeStyleMatrix(style.getValue());
				pc = matrix.getTextFill().resolve(
						getShapeBase().getBody());
			}
		}
		if (pc != null) {

			Paint linePaint = new Paint();
			applyLineStyle(linePaint, pc);
			float tickSize = 0;
			float factor = 0;
			// Here the direction follows the value axis scale. MaxMin negates both sizes and so
			// mirrors the ticks for values that run from the top down.
			switch (range.getScaler().getScaleMode()) {
			case MinMax:
				factor = 6;
				tickSize = 8;
				break;
			case MaxMin:
				factor = -6;
				tickSize = -8;
				break;
			default:
				factor = 6;
				tickSize = 8;
				break;
			}

			// In goes toward smaller y by tickSize, Out toward larger y, and Cross spans both.
			switch (layout.categoryTickMark) {
			case Cross:
				for (int i = 0; i < layout.categoryTickY.length; i++) {
					canvas.drawLine((float) layout.categoryTickX[i],
							(float) layout.categoryTickY[i] - tickSize,
							(float) layout.categoryTickX[i],
							(float) (layout.categoryTickY[i] + tickSize), linePaint);
				}
				break;
			case In:
				for (int i = 0; i < layout.categoryTickY.length; i++) {
					canvas.drawLine((float) layout.categoryTickX[i],
							(float) layout.categoryTickY[i],
							(float) layout.categoryTickX[i],
							(float) (layout.categoryTickY[i] - tickSize),
							linePaint);
				}
				break;
			case Out:
				for (int i = 0; i < layout.categoryTickY.length; i++) {
					canvas.drawLine((float) layout.categoryTickX[i],
							(float) layout.categoryTickY[i],
							(float) layout.categoryTickX[i],
							(float) (layout.categoryTickY[i] + tickSize),
							linePaint);
				}
				break;
			default:
				break;
			}
			switch (layout.categoryMinorTickMark) {
			case Cross:
				for (int i = 0; i < layout.categoryMinorTickY.length; i++) {
					canvas.drawLine((float) layout.categoryMinorTickX[i],
							(float) layout.categoryMinorTickY[i] - factor,
							(float) layout.categoryMinorTickX[i],
							(float) (layout.categoryMinorTickY[i] + factor), linePaint);
				}
				break;
			case In:
				for (int i = 0; i < layout.categoryMinorTickY.length; i++) {
					canvas.drawLine((float) layout.categoryMinorTickX[i],
							(float) layout.categoryMinorTickY[i],
							(float) layout.categoryMinorTickX[i],
							(float) (layout.categoryMinorTickY[i] - factor),
							linePaint);
				}
				break;
			case Out:
				for (int i = 0; i < layout.categoryMinorTickY.length; i++) {
					canvas.drawLine((float) layout.categoryMinorTickX[i],
							(float) layout.categoryMinorTickY[i],
							(float) layout.categoryMinorTickX[i],
							(float) (layout.categoryMinorTickY[i] + factor),
							linePaint);
				}
				break;
			default:
				break;
			}
			// The axis line crosses the full frame width at the shared tick y.
			Path line = createLinePath(frame.left, (float) layout.categoryTickY[0],
					frame.right, (float) layout.categoryTickY[0]);
			canvas.drawPath(line, linePaint);
		}
	}

	/**
	 * When the value axis has major gridlines, draws a horizontal line across the frame at every
	 * major tick. An outline equal to AttributeParser.defaultProperties counts as unset and falls
	 * back to the theme shape line. The paint is kept in layout.majorGridPaint.
	 */
	public void drawPrimaryGridLines(ChartGroup group, Canvas canvas,
			AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		RangeSeries range = section.findAxisSeries();
		RectF frame = frameRect;
		if (range.isMajorGridlineFilled()) {
			PropertyChain pc = null;
			if (!range.getMajorGridlineOutline().equals(
					AttributeParser.defaultProperties)) {
				pc = range.getMajorGridlineChain();
			}
			if (pc == null) {
				IntValue2 style = section.getChartStyle();
				if (style != null) {
					ThemeStyleMatrix matrix = new ThemeStyleMatrix(
							style.getValue());
					pc = matrix.getShapeLine().resolve(
							getShapeBase().getBody());
				}
			}
			if (pc != null) {
				layout.majorGridPaint = new Paint();
				applyLineStyle(layout.majorGridPaint, pc);

				for (int i = 0; i < layout.majorTickY.length; i++) {
					Path line = createLinePath(frame.left,
							(float) layout.majorTickY[i], frame.right,
							(float) layout.majorTickY[i]);
					canvas.drawPath(line, layout.majorGridPaint);
				}
			}
		}
	}

	/**
	 * Draws minor horizontal gridlines at the minor tick positions. The style comes from the axis
	 * minor gridline outline, or else from the theme accent text line, and the paint is kept in
	 * layout.minorGridPaint.
	 */
	public void drawSecondaryGridLines(ChartGroup group, Canvas canvas,
			AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		RangeSeries range = section.findAxisSeries();
		RectF frame = frameRect;
		if (range.isMinorGridlineFilled()) {
			PropertyChain pc = null;
			if (!range.getMinorGridlineOutline().equals(
					AttributeParser.defaultProperties)) {
				pc = range.getMinorGridlineChain();
			}
			if (pc == null) {
				IntValue2 style = section.getChartStyle();
				if (style != null) {
					ThemeStyleMatrix matrix = new ThemeStyleMatrix(
							style.getValue());
					pc = matrix.getAccentTextLine().resolve(
							getShapeBase().getBody());
				}
			}
			if (pc != null) {
				layout.minorGridPaint = new Paint();
				applyLineStyle(layout.minorGridPaint, pc);

				// The scale is rendered again only to find out whether the axis is logarithmic.
				ScaleResult result = (ScaleResult) range.render(section
						.getSeriesCollection());
				Double logBase = result.getLogBase();

				for (int i = 0; i < layout.minorTickY.length; i++) {
					if (logBase == null) {

						// on a linear axis every fifth minor line coincides with a major one
						if (i % 5 != 0) {
							Path line = createLinePath(frame.left,
									(float) layout.minorTickY[i], frame.right,
									(float) layout.minorTickY[i]);
							canvas.drawPath(line, layout.minorGridPaint);
						}
					} else {
						Path line = createLinePath(frame.left,
								(float) layout.minorTickY[i], frame.right,
								(float) layout.minorTickY[i]);
						canvas.drawPath(line, layout.minorGridPaint);

					}
				}
			}
		}
	}

	/**
	 * When the category axis has major gridlines, draws a full-height line at each of the len + 1
	 * category boundaries, including the two that lie on the frame's left and right edges.
	 */
	public void drawVerticalGridLines(ChartGroup group, Canvas canvas,
			AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		AxisLabels axisSeries = section.findAxisGroup();
		RectF frame = frameRect;
		if (axisSeries.isMajorGridlineFilled()) {
			PropertyChain pc = null;
			if (!axisSeries.getMajorGridlineOutline().equals(
					AttributeParser.defaultProperties)) {
				pc = axisSeries.getMajorGridlineChain();
			}
			if (pc == null) {
				IntValue2 style = section.getChartStyle();
				if (style != null) {
					ThemeStyleMatrix matrix = new ThemeStyleMatrix(
							style.getValue());
					pc = matrix.getShapeLine().resolve(
							getShapeBase().getBody());
				}
			}
			if (pc != null) {
				layout.verticalGridPaint = new Paint();
				applyLineStyle(layout.verticalGridPaint, pc);

				for (int i = 0; i < layout.categoryTickX.length; i++) {
					Path line = createLinePath((float) layout.categoryTickX[i],
							frame.bottom, (float) layout.categoryTickX[i], frame.top);
					canvas.drawPath(line, layout.verticalGridPaint);
				}
			}
		}
	}

	/**
	 * When the category axis has minor gridlines, draws a full-height line at each half-category
	 * position, from the left edge up to half a category short of the right edge.
	 */
	public void drawMinorVerticalGridLines(ChartGroup group, Canvas canvas,
			AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		AxisLabels axisSeries = section.findAxisGroup();
		RectF frame = frameRect;
		if (axisSeries.isMinorGridlineFilled()) {
			PropertyChain pc = null;
			if (!axisSeries.getMinorGridlineOutline().equals(
					AttributeParser.defaultProperties)) {
				pc = axisSeries.getMinorGridlineChain();
			}
			if (pc == null) {
				IntValue2 style = section.getChartStyle();
				if (style != null) {
					ThemeStyleMatrix matrix = new ThemeStyleMatrix(
							style.getValue());
					pc = matrix.getAccentTextLine().resolve(
							getShapeBase().getBody());
				}
			}
			if (pc != null) {
				layout.minorVerticalGridPaint = new Paint();
				applyLineStyle(layout.minorVerticalGridPaint, pc);

				for (int i = 0; i < layout.categoryMinorTickX.length; i++) {
					Path line = createLinePath(
							(float) layout.categoryMinorTickX[i], frame.bottom,
							(float) layout.categoryMinorTickX[i], frame.top);
					canvas.drawPath(line, layout.minorVerticalGridPaint);
				}
			}
		}
	}

	/**
	 * Draws each series as a stroked line through the points from layoutCategoryAxis. The paints
	 * are built the same way as the legend paints, so each line matches its legend sample.
	 */
	public void drawSeries(ChartGroup group, Canvas canvas, AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		RectF frame = frameRect;
		// The paint array is sized from the rows of the value matrix, but the loop below runs over
		// the series list, so the two counts must agree.
		Paint[] paint = new Paint[layout.seriesCount];

		IntValue2 style = section.getChartStyle();
		ChartOptions color = null;
		if (style != null) {
			color = new ThemeStyleMatrix(style.getValue());
		}

		SeriesCollection collection = section.getSeriesCollection();
		int plotCount = collection.getSeries().size();
		List<SeriesRenderer> series = collection.getSeries();
		for (int j = 0; j < series.size(); j++) {
			DataSeries entry = (DataSeries) series.get(j);
			int plotIndex = entry.getIndex();
			PropertyValue2 value = entry.getFill();
			paint[j] = new Paint();
			paint[j].setAntiAlias(true);
			paint[j].setStyle(Paint.Style.STROKE);
			if (value != null) {
				CellFillRenderer renderer = new CellFillRenderer();

				ColorScheme scheme = resolveTextStyle();

				renderer.applyFill(paint[j], value, scheme, frame.width(),
						frame.height(), getShapeBase().getContext(),
						getRenderContext());

			} else if (color != null) {

				CellFillRenderer renderer = new CellFillRenderer();

				ColorScheme scheme = resolveTextStyle();

				renderer.applyFillSource(paint[j], color.getSeriesFillAlt(plotIndex, plotCount),
						getShapeBase().getBody(), scheme,
						frame.width(), frame.height(),
						getShapeBase().getContext(), getRenderContext());
			}

			PropertyChain pc = entry.getOutlineChain();
			if (pc == null && color != null) {
				color.getSeriesFill(plotIndex, plotCount)
						.resolve(getShapeBase().getBody());
				paint[j].setStrokeWidth(getRenderContext().toPixels(28448));
			} else {
				paint[j].setStrokeWidth(getRenderContext().toPixels(pc.getLineWidth()));
			}
		}
		Path[] pathArr = new Path[layout.seriesCount];
		// Point positions come from the layout arrays, so this pass only turns them into paths.
		for (int i = 0; i < layout.seriesCount; i++) {
			pathArr[i] = new Path();
			// Each series becomes one open polyline through its points, from the first category to
			// the last one that the series has a value for.
			for (int j = 0; j < layout.pointCount && j < layout.pointX[i].length; j++) {
				if (j == 0)
					pathArr[i].moveTo((float) layout.pointX[i][j],
							(float) layout.pointY[i][j]);
				else
					pathArr[i].lineTo((float) layout.pointX[i][j],
							(float) layout.pointY[i][j]);
			}
			Path path = pathArr[i];
			canvas.drawPath(path, paint[i]);
		}
	}

	/**
	 * Screen positions of the axis ticks and series points of one chart group.
	 */
	public class AxisLayout {

		/**
		 * Tick styles for the value axis. They stay Cross unless the axis gives a position.
		 */
		private TickPosition majorTickMark = TickPosition.Cross;
		private TickPosition minorTickMark = TickPosition.Cross;
		/**
		 * Value axis tick coordinates, one entry per tick from the scale. Every x is the axis
		 * position, and y steps across the frame height.
		 */
		private double[] majorTickX;
		private double[] majorTickY;
		private double[] minorTickX;
		private double[] minorTickY;
		/**
		 * Tick styles for the category axis, Cross by default.
		 */
		private TickPosition categoryTickMark = TickPosition.Cross;
		private TickPosition categoryMinorTickMark = TickPosition.Cross;
		/**
		 * The len + 1 category boundary ticks. Every y is the category axis position.
		 */
		private double[] categoryTickX;
		private double[] categoryTickY;
		/**
		 * The len * 2 half-category ticks, starting at the frame's left edge.
		 */
		private double[] categoryMinorTickX;
		private double[] categoryMinorTickY;

		/**
		 * Number of rows in the value matrix, one per series.
		 */
		private int seriesCount;

		/**
		 * Number of category labels. drawSeries draws at most this many points for each series.
		 */
		private int pointCount;

		/**
		 * Screen coordinates of point j of series i. layoutValueAxis allocates them and
		 * layoutCategoryAxis fills them.
		 */
		private double[][] pointX;
		private double[][] pointY;
		/**
		 * Gridline paints, rewritten by the gridline draw methods every time they draw.
		 */
		private Paint majorGridPaint;
		private Paint minorGridPaint;
		private Paint verticalGridPaint;
		private Paint minorVerticalGridPaint;

	}

	/**
	 * Places the value axis ticks for one group and allocates the series point arrays. Ticks are
	 * spaced evenly over the frame height, from the bottom up for MinMax and from the top down for
	 * MaxMin. The axis x comes from where the value axis crosses the category axis. Nothing
	 * changes when the frame is unset or the group has no value axis.
	 */
	public void layoutValueAxis(ChartGroup group, AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		if (section.getValueAxes().size() == 0)
			return;
		RangeSeries range = section.findAxisSeries();
		RectF frame = frameRect;
		if (range.getMajorTickPosition() != null) {

			layout.majorTickMark = range.getMajorTickPosition();

		}
		if (range.getMinorTickPosition() != null) {

			layout.minorTickMark = range.getMinorTickPosition();

		}
		// The scale result gives the major and minor tick values and, for a log axis, its base.
		ScaleResult result = (ScaleResult) range.render(section
				.getSeriesCollection());

		double[][] localArr = section.getSeriesCollection().getValueMatrix();

		layout.seriesCount = localArr.length;
		layout.pointX = new double[layout.seriesCount][];
		layout.pointY = new double[layout.seriesCount][];
		// The inner loop rebuilds the same arrays once for each value. The result is one row per
		// series, as long as that series. A series with no values keeps an empty row.
		for (int j = 0; j < localArr.length; j++) {
			layout.pointX[j] = new double[0];
			layout.pointY[j] = new double[0];
			for (int k = 0; localArr[j] != null && k < localArr[j].length; k++) {
				layout.pointX[j] = new double[localArr[j].length];
				layout.pointY[j] = new double[localArr[j].length];
			}
		}
		List<Double> majorTicks = result.getMajorTicks();
		List<Double> minorTicks = result.getMinorTicks();
		Double logBase = result.getLogBase();

		AxisLabels axisGroup = section.findAxisGroup();
		int len = group.getSeriesCollection().getLongestCategories().length;
		// pos is the crossing point on the category axis. A pos of 0 or 1 leaves the axis at the
		// starting edge, and len + 1 reaches the far edge.
		double pos = range.evaluate(section.getSeriesCollection());
		switch (range.getScaler().getScaleMode()) {
		case MinMax:
			if (logBase == null) {
				// Linear axis: n ticks split the height into n - 1 equal steps. A 300 pixel frame
				// with 4 major ticks gives a step of 100, so the majors sit at the bottom, bottom
				// - 100, bottom - 200 and the top.
				double step1 = (frame.bottom - frame.top) / (minorTicks.size() - 1);
				double step2 = (frame.bottom - frame.top) / (majorTicks.size() - 1);
				layout.minorTickX = new double[minorTicks.size()];
				layout.minorTickY = new double[minorTicks.size()];
				for (int i = 0; i < minorTicks.size(); i++) {
					layout.minorTickX[i] = frame.left;
					layout.minorTickY[i] = frame.bottom - i * step1;
				}
				layout.majorTickX = new double[majorTicks.size()];
				layout.majorTickY = new double[majorTicks.size()];
				for (int i = 0; i < majorTicks.size(); i++) {
					layout.majorTickX[i] = frame.left;
					layout.majorTickY[i] = frame.bottom - i * step2;
				}
			} else {
				// Log axis: the majors stay evenly spaced, and a minor tick of value v sits log
				// base(v) major steps above the bottom, so the bottom edge stands for the value 1.
				// With base 10 and a step of 100, the value 50 lands about 170 pixels up.
				double step = (frame.bottom - frame.top) / (majorTicks.size() - 1);
				layout.minorTickX = new double[minorTicks.size()];
				layout.minorTickY = new double[minorTicks.size()];
				for (int i = 0; i < minorTicks.size(); i++) {
					layout.minorTickX[i] = frame.left;
					double position = Math
							.log10(minorTicks.get(i).doubleValue())
							/ Math.log10(logBase);
					layout.minorTickY[i] = frame.bottom - position * step;
				}
				layout.majorTickX = new double[majorTicks.size()];
				layout.majorTickY = new double[majorTicks.size()];
				for (int i = 0; i < majorTicks.size(); i++) {
					layout.majorTickX[i] = frame.left;
					layout.majorTickY[i] = frame.bottom - i * step;
				}
			}
			break;
		// MaxMin mirrors the same spacing, counting down from the frame top.
		case MaxMin:
			if (logBase == null) {
				double step1 = (frame.bottom - frame.top) / (minorTicks.size() - 1);
				double step2 = (frame.bottom - frame.top) / (majorTicks.size() - 1);
				layout.minorTickX = new double[minorTicks.size()];
				layout.minorTickY = new double[minorTicks.size()];
				for (int i = 0; i < minorTicks.size(); i++) {
					layout.minorTickX[i] = frame.left;
					layout.minorTickY[i] = frame.top + i * step1;
				}
				layout.majorTickX = new double[majorTicks.size()];
				layout.majorTickY = new double[majorTicks.size()];
				for (int i = 0; i < majorTicks.size(); i++) {
					layout.majorTickX[i] = frame.left;
					layout.majorTickY[i] = frame.top + i * step2;
				}
			} else {
				double step = (frame.bottom - frame.top) / (majorTicks.size() - 1);
				layout.minorTickX = new double[minorTicks.size()];
				layout.minorTickY = new double[minorTicks.size()];
				for (int i = 0; i < minorTicks.size(); i++) {
					layout.minorTickX[i] = frame.left;
					double position = Math
							.log10(minorTicks.get(i).doubleValue())
							/ Math.log10(logBase);
					layout.minorTickY[i] = frame.top + position * step;
				}
				layout.majorTickX = new double[majorTicks.size()];
				layout.majorTickY = new double[majorTicks.size()];
				for (int i = 0; i < majorTicks.size(); i++) {
					layout.majorTickX[i] = frame.left;
					layout.majorTickY[i] = frame.top + i * step;
				}
			}
			break;
		default:
			break;

		}
		switch (axisGroup.getScaler().getScaleMode()) {
		case MinMax: {
			// MinMax category axis: every tick moves right by (pos - 1) categories after pos is
			// capped at len + 1. With a 400 pixel frame, 4 categories and pos 3, each tick lands
			// 200 pixels right of the left edge.
			if (pos != 0) {

				if (pos > len + 1) {
					pos = len + 1;
				}

				double step = frame.width() / len;

				for (int i = 0; i < layout.majorTickX.length; i++) {
					layout.majorTickX[i] += (pos - 1) * step;
				}

				for (int i = 0; i < layout.minorTickX.length; i++) {
					layout.minorTickX[i] += (pos - 1) * step;
				}
			}

			break;

		}
		// MaxMin category axis: the same offset is measured from the right edge, and pos 0 puts
		// the axis on the right edge itself.
		case MaxMin: {

			double step = frame.width() / len;

			for (int i = 0; i < layout.majorTickX.length; i++) {

				if (pos == 0) {
					layout.majorTickX[i] = frame.right;
				} else {
					if (pos > len + 1) {
						pos = len + 1;
					}
					layout.majorTickX[i] = frame.right - (pos - 1) * step;
				}

			}
			for (int i = 0; i < layout.minorTickX.length; i++) {
				if (pos == 0) {
					layout.minorTickX[i] = frame.right;

					continue;
				}

				if (pos > len + 1) {
					pos = len + 1;
				}

				layout.minorTickX[i] = frame.right - (pos - 1) * step;
			}
			break;

		}
		default:
			break;

		}

	}

	/**
	 * Places the category ticks and computes every series point. It needs layoutValueAxis to have
	 * allocated pointX and pointY for this layout already. The category axis y is where the value
	 * axis reaches pos, each point y maps its value on the same scale, and point j is centred in
	 * category j.
	 */
	public void layoutCategoryAxis(ChartGroup group, AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		if (section.getCategoryAxes().size() == 0)
			return;
		AxisLabels axisGroup = section.findAxisGroup();
		RectF frame = frameRect;

		String[] arrayLabels = section.getSeriesCollection().getLongestCategories();
		layout.pointCount = arrayLabels.length;
		int len = arrayLabels.length;

		if (axisGroup.getMajorTickPosition() != null) {

			layout.categoryTickMark = axisGroup.getMajorTickPosition();

		}
		if (axisGroup.getMinorTickPosition() != null) {

			layout.categoryMinorTickMark = axisGroup.getMinorTickPosition();
		}

		RangeSeries range = section.findAxisSeries();
		double[][] arr = section.getSeriesCollection().getValueMatrix();
		// pos is the value at which the category axis crosses the value axis.
		double pos = axisGroup.evaluate(section.getSeriesCollection());
		ScaleResult result = (ScaleResult) range.render(section
				.getSeriesCollection());
		Double logBase = result.getLogBase();

		double barSeps = frame.width() / len;
		double markSeps = barSeps / 2;

		// There are len + 1 major category ticks, one on each side of every category, one bar
		// width apart.
		layout.categoryTickX = new double[len + 1];
		layout.categoryTickY = new double[len + 1];
		for (int i = 0; i < len + 1; i++) {
			layout.categoryTickX[i] = frame.left + barSeps * i;
			layout.categoryTickY[i] = frame.bottom;
		}
		// Minor ticks fall every half category, from the left edge up to half a category before
		// the right edge.
		layout.categoryMinorTickX = new double[len * 2];
		layout.categoryMinorTickY = new double[len * 2];
		for (int i = 0; i < len * 2; i++) {
			layout.categoryMinorTickX[i] = frame.left + markSeps * i;
			layout.categoryMinorTickY[i] = frame.bottom;
		}
		switch (range.getScaler().getScaleMode()) {
		case MinMax:
			if (logBase == null) {

				// Linear: a value v lies (v - min) / (max - min) of the frame height above the
				// bottom. With min 0, max 100 and a 200 pixel frame, pos 25 puts the axis 50
				// pixels up, and a value of 100 reaches the top.
				double max = range.render(section.getSeriesCollection()).getMax();
				double min = range.render(section.getSeriesCollection()).getMin();
				double scale = (max - min);
				double yPos = (pos - min) / scale;
				double axisY = frame.height() * yPos;

				for (int i = 0; i < layout.categoryTickY.length; i++) {
					layout.categoryTickY[i] = frame.bottom - axisY;
				}

				for (int i = 0; i < layout.categoryMinorTickY.length; i++) {
					layout.categoryMinorTickY[i] = frame.bottom - axisY;
				}

				for (int i = 0; i < layout.pointY.length; i++) {
					for (int j = 0; j < layout.pointY[i].length; j++) {

						layout.pointY[i][j] = frame.bottom
								- (arr[i][j] - min) / (max - min)
								* frame.height();

					}
				}
			} else {

				// Log: the height is split into one equal step per major interval, and a value v
				// rises log base(v) steps, so 1 maps to the bottom. A pos of 0 has no logarithm,
				// so it is taken as 1 and puts the axis on the bottom edge.
				double deltaY = frame.height()
						/ (result.getMajorTicks().size() - 1);
				double yPos = (Math.log10((pos == 0) ? 1 : pos) / Math
						.log10(logBase));
				double axisY = yPos * deltaY;

				for (int i = 0; i < layout.categoryTickY.length; i++) {
					layout.categoryTickY[i] = frame.bottom - axisY;
				}
				for (int i = 0; i < layout.categoryMinorTickY.length; i++) {
					layout.categoryMinorTickY[i] = frame.bottom - axisY;
				}

				for (int i = 0; i < layout.pointY.length; i++) {
					for (int j = 0; j < layout.pointY[i].length; j++) {

						layout.pointY[i][j] = frame.bottom
								- ((Math.log10(arr[i][j]) / Math
										.log10(logBase)) * deltaY);
					}
				}

			}
			break;
		// MaxMin measures the same offsets down from the frame top.
		case MaxMin:
			if (logBase == null) {

				double max = range.render(section.getSeriesCollection()).getMax();
				double min = range.render(section.getSeriesCollection()).getMin();
				double scale = (max - min);
				double yPos = (pos - min) / scale;
				double axisY = frame.height() * yPos;
				for (int i = 0; i < layout.categoryTickY.length; i++) {
					layout.categoryTickY[i] = frame.top + axisY;
				}
				for (int i = 0; i < layout.categoryMinorTickY.length; i++) {
					layout.categoryMinorTickY[i] = frame.top + axisY;
				}
				for (int i = 0; i < layout.pointY.length; i++) {
					for (int j = 0; j < layout.pointY[i].length; j++) {
						layout.pointY[i][j] = frame.top
								+ (arr[i][j] - min) / (max - min)
								* frame.height();
					}
				}
			} else {
				double deltaY = frame.height()
						/ (result.getMajorTicks().size() - 1);
				double yPos = (Math.log10((pos == 0) ? 1 : pos) / Math
						.log10(logBase));
				double axisY = yPos * deltaY;

				for (int i = 0; i < layout.categoryTickY.length; i++) {
					layout.categoryTickY[i] = frame.top + axisY;
				}
				for (int i = 0; i < layout.categoryMinorTickY.length; i++) {
					layout.categoryMinorTickY[i] = frame.top + axisY;
				}
				for (int i = 0; i < layout.pointY.length; i++) {
					for (int j = 0; j < layout.pointY[i].length; j++) {
						layout.pointY[i][j] = frame.top
								+ (Math.log10(arr[i][j]) / Math.log10(logBase) * deltaY);
					}
				}

			}
			break;
		default:
			break;
		}
		// Points sit at category centres: half a category in from the edge, plus one category per
		// index. A 400 pixel frame with 4 categories gives x = left + 50, 150, 250 and 350. MaxMin
		// counts the same offsets from the right.
		double deltaX = barSeps / 2;
		switch (axisGroup.getScaler().getScaleMode()) {
		case MinMax:
			for (int i = 0; i < layout.pointX.length; i++) {
				for (int j = 0; j < layout.pointX[i].length; j++) {
					layout.pointX[i][j] = frame.left + deltaX + j * deltaX * 2;

				}
			}

			break;
		case MaxMin:
			for (int i = 0; i < layout.pointX.length; i++) {
				for (int j = 0; j < layout.pointX[i].length; j++) {
					layout.pointX[i][j] = frame.right - deltaX - j * deltaX * 2;

				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Writes one label for each major tick of the value axis, using the axis text properties. When
	 * the category axis is MinMax, each label ends 10 pixels left of its tick. For MaxMin the sign
	 * flips, and the label starts right of the tick by its own width plus 10. The baseline sits a
	 * quarter of a line below the tick y.
	 */
	public void drawValueLabels(ChartGroup group, Canvas canvas,
			AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		RangeSeries range = section.findAxisSeries();

		if (range == null) {
			return;
		}
		applyTextProperties(group.findAxisSeries().getTextRegistry());
		int factor = 1;
		AxisLabels axisGroup = section.findAxisGroup();
		switch (axisGroup.getScaler().getScaleMode()) {
		case MinMax:
			factor = 1;
			break;
		case MaxMin:
			factor = -1;
			break;
		default:
			factor = 1;
			break;
		}

		ScaleResult result = (ScaleResult) range.render(section
				.getSeriesCollection());
		List<Double> ticks = result.getMajorTicks();

		int textSpace = 10;
		for (int i = 0; i < ticks.size(); i++) {
			double current = ticks.get(i).doubleValue();

			// Whole tick values are printed without decimals. Other values are rounded from their
			// shortest decimal form to 3 decimal places, so 2.5 prints as 2.500 and 0.3 as 0.300.
			// This matches the width measured in measureAxisLabels.
			if (current == (int) current) {

				float text = getRenderContext().getTextPainter().measureText(
						String.valueOf((int) current));
				float height = getRenderContext().getTextPainter().getLineSpacing();
				canvas.drawText(String.valueOf((int) current),
						(float) (layout.majorTickX[i] - text * factor - (textSpace * factor)),
						height / 4 + (float) layout.majorTickY[i],
						getRenderContext().getTextPainter().getPaint());
			} else {
				BigDecimal decimal = BigDecimal.valueOf(current);
				float text = getRenderContext()
						.getTextPainter()
						.measureText(decimal.setScale(3, RoundingMode.HALF_UP).toString());
				float height = getRenderContext().getTextPainter().getLineSpacing();
				canvas.drawText(decimal.setScale(3, RoundingMode.HALF_UP).toString(),
						(float) (layout.majorTickX[i] - text * factor - (textSpace * factor)),
						height / 4 + (float) layout.majorTickY[i],
						getRenderContext().getTextPainter().getPaint());
			}

		}
	}

	/**
	 * Writes each category name centred in its category slot, one line spacing below the category
	 * axis line, or one line above it when the value axis runs MaxMin.
	 */
	public void drawCategoryLabels(ChartGroup group, Canvas canvas,
			AxisLayout layout) {
		if (frameRect == null)
			return;
		ChartGroup section = group;
		AxisLabels axisSeries = section.findAxisGroup();

		if (axisSeries == null) {
			return;
		}
		applyTextProperties(group.findAxisGroup().getTextRegistry());
		RectF frame = frameRect;
		String[] arrayLabels = section.getSeriesCollection().getLongestCategories();
		// One slot per category name, sharing the frame width equally.
		double barSeps = (frame.right - frame.left) / arrayLabels.length;
		int factor = 1;
		switch (section.findAxisSeries().getScaler().getScaleMode()) {
		case MaxMin:
			factor = -1;
			break;
		default:
			break;
		}

		switch (axisSeries.getScaler().getScaleMode()) {
		case MinMax:
			for (int i = 0; i < arrayLabels.length; i++) {
				// Null category names are skipped, in either order.
				if (arrayLabels[i] == null) {
					continue;
				}
				float text = getRenderContext().getTextPainter().measureText(arrayLabels[i]);
				float height = getRenderContext().getTextPainter().getLineSpacing();
				// (barSeps - text) / 2 centres the name between tick i and tick i + 1.
				canvas.drawText(arrayLabels[i],
						(float) ((barSeps - text) / 2 + layout.categoryTickX[i]),
						height * factor + (float) layout.categoryTickY[i],
						getRenderContext().getTextPainter().getPaint());
			}
			break;
		// MaxMin category axis: category i uses the slot counted from the right, which matches the
		// right-to-left point positions set in layoutCategoryAxis.
		case MaxMin:
			for (int i = 0; i < arrayLabels.length; i++) {
				if (arrayLabels[i] == null) {
					continue;
				}
				float text = getRenderContext().getTextPainter().measureText(arrayLabels[i]);
				float height = getRenderContext().getTextPainter().getLineSpacing();

				canvas.drawText(arrayLabels[i],
						(float) ((barSeps - text) / 2 + layout.categoryTickX[arrayLabels.length - i - 1]),
						height * factor + (float) layout.categoryTickY[i],
						getRenderContext().getTextPainter().getPaint());
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Returns the line spacing of the given text properties, or 0 when there are none. It leaves
	 * the shared text painter set to those properties.
	 */
	private float measureTitleHeight(TextRegistry textProperties) {
		float titleHeight = 0;
		if (textProperties != null) {
			applyTextProperties(textProperties);
			titleHeight = getRenderContext().getTextPainter().getLineSpacing();
		}
		return titleHeight;
	}

}
