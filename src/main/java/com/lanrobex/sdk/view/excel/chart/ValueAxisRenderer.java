/*
 * Draws the frame, grid and labels of a box-shaped column chart with a depth offset. Categories
 * run right from plotArea.left plus offsetX in bands of barWidth, and values run up from the
 * bottom. The depth, lineWidth, is set by setBounds to a fifteenth of the plot width; layoutBars
 * uses it as the stacking depth and then reduces it per visible series, so setBounds must run
 * first. When inverted is set, drawVerticalGrid hands off to drawTicks and drawXLabels to
 * drawStaggeredXLabels. drawHorizontalGrid and drawYLabels compute the same rounded range and
 * write axisMin and axisMax.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.Rect;

public class ValueAxisRenderer extends AbstractChart {
	/**
	 * Depth of the slanted edges; stays 1 until setBounds runs.
	 */
	protected float lineWidth = 1.0f;

	void scaleLineWidth(int visibleSeries) {
		if (visibleSeries > 1) {
			lineWidth /= visibleSeries;
			// After the split, the depth grows by a third: 12 with 3 visible series gives 4, then
			// about 5.33.
			lineWidth = 4 * lineWidth / 3;
		}
	}

	@Override
	public void drawBackground(ChartPainter painter) {
		Rect background = new Rect(plotArea);
		background.left += lineWidth;
		// The face reaches one pixel below the floor's back edge at bottom - lineWidth; the int
		// fields truncate the float depth.
		background.bottom -= lineWidth - 1;

		{
			painter.fillRect(background, backgroundColor);
		}

		{
			// sides
			int color = darkenLightly(backgroundColor);

			// Side wall and floor are parallelograms lineWidth deep, filled with a darker shade of
			// the background.
			Path path = new Path();

			path.reset();
			path.moveTo(plotArea.left, plotArea.top + lineWidth);
			path.lineTo(plotArea.left + lineWidth, plotArea.top);
			path.lineTo(plotArea.left + lineWidth, plotArea.bottom);
			path.lineTo(plotArea.left, plotArea.bottom);
			path.lineTo(plotArea.left, plotArea.top + lineWidth);

			painter.fillPath(path, color);
		}

		{
			// bottom
			int color = darkenLightly(backgroundColor);

			Path path = new Path();

			path.reset();
			path.moveTo(plotArea.left, plotArea.bottom);
			path.lineTo(plotArea.left + lineWidth, plotArea.bottom - lineWidth);
			path.lineTo(plotArea.right, plotArea.bottom - lineWidth);
			path.lineTo(plotArea.right - lineWidth, plotArea.bottom);
			path.lineTo(plotArea.left, plotArea.bottom);

			painter.fillPath(path, color);
		}
	}

	@Override
	public void drawVerticalGrid(ChartPainter painter) {
		if (step == 0)
			return;

		int color = 0xaaffffff & gridColor;
		if (!inverted) {
			double minXVal = minX;
			double firstTick = getFirstTick();
			painter.setColor(color);

			float labelHeight = getLabelHeight();
			painter.setFontNormal();
			painter.setTextSize(labelHeight);
			painter.setTextColor(textColor);

			float txtWidth = painter.measureTextWidth("0");
			float halfWidth = txtWidth / 2.0f;

			// Ticks start at the left edge plus offsetX and move one barWidth per category. Each
			// is a short tick below the floor plus a slant back into depth.
			float seriesTick = (float) (plotArea.left + offsetX);

			while (minXVal <= maxX) {
				if (minX >= firstTick) {
					painter.drawLine(seriesTick, ((float) plotArea.bottom),
							seriesTick, plotArea.bottom + halfWidth);
					painter.drawLine(seriesTick, ((float) plotArea.bottom),
							seriesTick + lineWidth, plotArea.bottom - lineWidth);
				}

				seriesTick += barWidth;

				minXVal += step;
			}
		} else
			drawTicks(painter);
	}

	@Override
	public void drawTicks(ChartPainter painter) {
		if (step == 0)
			return;

		int color = 0xaaffffff & gridColor;
		double minXVal = minX;
		double firstTick = getFirstTick();
		painter.setColor(color);

		float labelHeight = getLabelHeight();
		painter.setFontNormal();
		painter.setTextSize(labelHeight);
		painter.setTextColor(textColor);

		float txtWidth = painter.measureTextWidth("0");
		float halfWidth = txtWidth / 2.0f;

		float seriesTick = (float) (plotArea.left + offsetX);

		while (minXVal <= maxX) {
			// Categories before getFirstTick get no tick but still advance the position.
			if (minXVal >= firstTick) {
				painter.drawLine(seriesTick, ((float) plotArea.bottom),
						seriesTick, plotArea.bottom + halfWidth);
				painter.drawLine(seriesTick, ((float) plotArea.bottom),
						seriesTick + lineWidth, plotArea.bottom - lineWidth);
			}

			seriesTick += barWidth;

			minXVal += step;
		}
	}

	@Override
	public void drawStaggeredXLabels(ChartPainter painter) {
		if (step == 0)
			return;

		int color = 0xaaffffff & gridColor;
		double minXVal = minX;

		painter.setColor(color);

		float labelHeight = getLabelHeight();
		painter.setFontNormal();
		painter.setTextSize(labelHeight);
		painter.setTextColor(textColor);

		float seriesTick = (float) (plotArea.left + offsetX);
		// The baseline sits one line below the plot bottom, less the descent.
		float textHeight = painter.getLineHeight() - painter.getDescent();
		// Every label is rotated 45 degrees once there are more than 5 steps: minX 1, maxX 8 and
		// step 1 give 7.
		boolean useRotation = (int) ((maxX - minX) / step) > 5;
		double firstTick = getFirstTick();

		while (minXVal <= maxX) {
			if (minXVal >= firstTick) {
				// Staggered labels start at the band's left edge rather than its middle.
				String xLabel = getLabel(minXVal);
				if (xLabel != null) {
					if (useRotation)
						painter.drawRotatedText45(xLabel, seriesTick,
								plotArea.bottom + textHeight);
					else
						painter.drawText(xLabel, seriesTick, plotArea.bottom
								+ textHeight);
				}
			}

			seriesTick += barWidth;

			minXVal += step;
		}
	}

	@Override
	public void drawXLabels(ChartPainter painter) {
		if (step == 0)
			return;

		if (!inverted) {
			int color = 0xaaffffff & gridColor;
			double minXVal = minX;
			double firstTick = getFirstTick();
			painter.setColor(color);

			float labelHeight = getLabelHeight();
			painter.setFontNormal();
			painter.setTextSize(labelHeight);
			painter.setTextColor(textColor);

			float seriesTick = (float) (plotArea.left + offsetX);
			float textHeight = painter.getLineHeight() - painter.getDescent();
			boolean useRotation = (int) ((maxX - minX) / step) > 5;

			while (minXVal <= maxX) {
				if (minXVal >= firstTick) {
					String xLabel = getLabel(minXVal);
					if (xLabel != null) {
						if (useRotation)
							painter.drawRotatedText45(xLabel, seriesTick,
									plotArea.bottom + textHeight);
						else {
							// Labels are centered in the band. A label 50 wide in a 40-pixel band
							// gives left 5 before the tick, so it is truncated to the band
							// instead.
							float width = painter.measureTextWidth(xLabel);
							float left = seriesTick + (barWidth - width) / 2;
							if (left < seriesTick)
								painter.drawTruncatedText(xLabel, seriesTick,
										plotArea.bottom + textHeight, barWidth);
							else
								painter.drawText(xLabel, left, plotArea.bottom
										+ textHeight);
						}
					}
				}

				seriesTick += barWidth;

				minXVal += step;
			}
		} else
			drawStaggeredXLabels(painter);
	}

	@Override
	public void drawAxes(ChartPainter painter) {
		{
			// left
			painter.setColor(gridColor);
			painter.drawLine((float) plotArea.left, plotArea.top + lineWidth,
					plotArea.left, plotArea.bottom);
			painter.drawLine((float) plotArea.left, (float) plotArea.bottom,
					plotArea.right - lineWidth, plotArea.bottom);
			painter.drawLine((float) plotArea.left, plotArea.top + lineWidth,
					plotArea.left + lineWidth, plotArea.top);
		}

		{
			// right & top
			painter.setColor(gridColor);
			painter.drawLine(plotArea.left + lineWidth, (float) plotArea.top,
					plotArea.right, (float) plotArea.top);
			painter.drawLine((float) plotArea.right, (float) plotArea.top,
					(float) plotArea.right, plotArea.bottom - lineWidth);
			painter.drawLine(plotArea.right - lineWidth,
					(float) plotArea.bottom, plotArea.right, plotArea.bottom
							- lineWidth);
			painter.drawLine((float) plotArea.left, (float) plotArea.bottom,
					plotArea.left + lineWidth, plotArea.bottom - lineWidth);
		}
	}

	@Override
	public void drawHorizontalGrid(ChartPainter painter) {
		if (step == 0)
			return;

		int color = 0xaaffffff & gridColor;
		painter.setColor(color);
		// Worked example: minY -3, maxY 17, majorUnit 5 and includeZero give (int)-0.6 = 0, moved
		// to -1 because minY is negative, and 3 raised to 4. The axis then runs from -5 to 20 in 5
		// steps. A negative start drops one more unit: minY -7 gives -2, that is -10.
		double valStart = (int) (minY / majorUnit);
		double valStop = (int) (maxY / majorUnit);
		if (includeZero && valStop >= 0.0)
			valStop += 1.0;
		if (valStart >= 0) {
			if (valStart == 0.0 && minY < 0)
				valStart -= 1.0;
		} else
			valStart -= 1;

		valStop = majorUnit * valStop;
		valStart = majorUnit * valStart;
		axisMin = valStart;
		axisMax = valStop;

		double seriesVal = (valStart + majorUnit);

		float steps = ((float) ((valStop - valStart) / majorUnit));
		// A range of zero units returns here, before the division below.
		if (steps == 0)
			return;

		// Each unit is the height less the depth, divided by steps. The first line sits one unit
		// above the bottom; the bottom's own line is the floor edge drawn by drawAxes.
		float seriesHeight = (plotArea.height() - lineWidth) / steps;
		float seriesTick = plotArea.bottom - seriesHeight;
		float labelHeight = getLabelHeight();
		painter.setFontNormal();
		painter.setTextSize(labelHeight);
		painter.setTextColor(textColor);
		float txtWidth = painter.measureTextWidth("0");
		float halfWidth = txtWidth / 2.0f;

		// The strict bound draws the inner units here and the top line after the loop. With 4
		// steps the loop draws 3; the last line lands at top + lineWidth and slants up to
		// plotArea.top.
		while (seriesVal < valStop) {
			painter.drawLine(plotArea.left - halfWidth, seriesTick,
					plotArea.left, seriesTick);
			painter.drawLine(plotArea.left, seriesTick, plotArea.left
					+ lineWidth, seriesTick - lineWidth);
			painter.drawLine(plotArea.left + lineWidth, seriesTick - lineWidth,
					plotArea.right, seriesTick - lineWidth);
			seriesTick -= seriesHeight;
			seriesVal += majorUnit;
		}

		painter.drawLine(plotArea.left - halfWidth, seriesTick, plotArea.left,
				seriesTick);
		painter.drawLine(plotArea.left, seriesTick,
				plotArea.left + lineWidth, seriesTick - lineWidth);
		painter.drawLine(plotArea.left + lineWidth, seriesTick - lineWidth,
				plotArea.right, seriesTick - lineWidth);
	}

	@Override
	public void drawYLabels(ChartPainter painter) {
		if (step == 0)
			return;

		int color = 0xaaffffff & gridColor;
		painter.setColor(color);
		double valStart = (int) (minY / majorUnit);
		double valStop = (int) (maxY / majorUnit);
		if (includeZero && valStop >= 0.0)
			valStop += 1.0;
		if (valStart >= 0) {
			if (valStart == 0.0 && minY < 0)
				valStart -= 1.0;
		} else
			valStart -= 1;

		valStop = majorUnit * valStop;
		valStart = majorUnit * valStart;
		axisMax = valStop;
		axisMin = valStart;

		double seriesVal = (valStart + majorUnit);

		float steps = ((float) ((valStop - valStart) / majorUnit));
		if (steps == 0)
			return;

		float seriesHeight = (plotArea.height() - lineWidth) / steps;
		float seriesTick = plotArea.bottom - seriesHeight;

		float x = bounds.left + 2;
		float labelHeight = getLabelHeight();
		painter.setFontNormal();
		painter.setTextSize(labelHeight);
		painter.setTextColor(textColor);
		// getAscent is negative, so this moves the baseline down half an ascent, centering text on
		// each line.
		float txtHeight = -(painter.getAscent() / 2);

		String axisTxt = formatValue(valStart);
		float txtWidth = painter.measureTextWidth("0");
		// Labels on the left end 1.5 widths of "0" before the plot's left edge; otherwise they
		// start at bounds.left + 2.
		float halfWidth = 3 * txtWidth / 2.0f;

		if (labelsLeft) {
			float width = painter.measureTextWidth(axisTxt) + halfWidth;
			// The valStart label's baseline sits on the plot bottom.
			painter.drawText(axisTxt, plotArea.left - width, (float) plotArea.bottom);
		} else
			painter.drawText(axisTxt, x, (float) plotArea.bottom);

		while (seriesVal < valStop) {
			// A value of exactly 0 also gets a horizontal line across the plot.
			if (seriesVal == 0) {
				painter.drawLine((float) plotArea.left, seriesTick,
						plotArea.right, seriesTick);
			}

			axisTxt = formatValue(seriesVal);
			if (labelsLeft) {
				float width = painter.measureTextWidth(axisTxt) + halfWidth;
				painter.drawText(axisTxt, plotArea.left - width, seriesTick
						+ txtHeight);
			} else
				painter.drawText(axisTxt, x, seriesTick + txtHeight);
			seriesTick -= seriesHeight;
			seriesVal += majorUnit;
		}

		// The top label drops a full ascent below the last line rather than half.
		axisTxt = formatValue(valStop);

		if (labelsLeft) {
			float width = painter.measureTextWidth(axisTxt) + halfWidth;
			painter.drawText(axisTxt, plotArea.left - width, seriesTick + 2
					* txtHeight);
		} else
			painter.drawText(axisTxt, x, seriesTick + 2 * txtHeight);
	}

	@Override
	protected float getPlotHeight() {
		// Value extent is the height less the depth and one pixel.
		return plotArea.height() - lineWidth - 1;
	}

	@Override
	protected float getPlotWidth() {
		return plotArea.width() - lineWidth;
	}

	@Override
	public float getDefaultOffset() {
		return lineWidth;
	}

	@Override
	protected void layoutBars() {
		if (series == null)
			return;

		float offset = 0.0f;
		float seriesWidth;
		float delta;
		int numSeries = series.size();
		int visibleSeries = 0;
		int stackedSeries = 0;

		int i = 0;
		while (i < numSeries) {
			SeriesRenderer r;
			ChartSeries s = series.get(i);
			if (s != null && (r = s.getAxis()) != null) {
				if (r.isVisible())
					visibleSeries++;
				if (r.isStacked())
					stackedSeries++;
			}
			i++;
		}

		// The group takes five sixths of the band, centered. barWidth 48 gives 40 at offset 4;
		// four visible series get 9 each (10 less a 1-pixel gap), at 4, 14, 24 and 34.
		float sWidth = 5.0f * barWidth / 6.0f;
		offset = (barWidth - sWidth) / 2.0f;

		seriesWidth = sWidth;

		if (visibleSeries > 1) {
			seriesWidth /= visibleSeries;
		}
		seriesWidth = seriesWidth - 1.0f;
		if (seriesWidth < 0)
			seriesWidth = 0;

		delta = lineWidth;

		// With drawEnabled set, each stacked series keeps the full depth and the draw order is not
		// reversed.
		if (stackedSeries > 1 && !drawEnabled) {
			delta = delta / stackedSeries;
			reverseOrder = true;
		}

		// Depth per stacked series is never below 1: depth 6 with 8 stacked series gives 0.75,
		// raised to 1.
		if (delta < 1.0f) {
			delta = 1.0f;
		}

		i = 0;
		// horizontal position of visible series, depth position of stacked series
		float deltaUp = offset;
		float stackOffset = 0.0f;
		while (i < numSeries) {
			SeriesRenderer r;
			ChartSeries s = series.get(i);
			if (s != null && (r = s.getAxis()) != null) {
				// Hidden series get the bar width at the group start and do not advance deltaUp.
				if (!r.isVisible()) {
					r.setStrokeWidth(seriesWidth);
					r.setOffsetX(offset);
				} else {
					r.setStrokeWidth(seriesWidth);
					r.setOffsetX(deltaUp);
					deltaUp += seriesWidth + 1.0f;
				}

				if (r.isStacked()) {
					r.setOffsetY(stackOffset);
					r.setOffsetZ(delta);
				}
			}

			// stackOffset moves forward for every index, including null series, so each series
			// keeps its depth by index; deltaUp moves only past visible series.
			stackOffset += delta;

			i = i + 1;
		}

		// The depth is reduced only after the stack depth above has used its full value; a second
		// call without setBounds reduces it again.
		scaleLineWidth(visibleSeries);
	}

	@Override
	public void setBounds(Rect bounds) {
		super.setBounds(bounds);
		// Rect.width() is an int, so the division truncates: a width of 320 gives 21.
		lineWidth = plotArea.width() / 15;
	}
}
