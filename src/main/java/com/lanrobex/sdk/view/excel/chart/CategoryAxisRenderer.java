/*
 * Draws the frame, grid and labels of a box-shaped chart with a depth offset, laid out for
 * horizontal bars. Categories climb the left edge from the bottom in bands of barWidth, and values
 * run along the bottom, so getPlotHeight and getPlotWidth return the plot width and height
 * swapped. The depth, lineWidth, is set by setBounds to a fifteenth of the plot height. layoutBars
 * uses it as the stacking depth and then shrinks it per visible series, so setBounds must run
 * first. The value-grid methods share one rounded value range and write axisMin and axisMax.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.Rect;

public class CategoryAxisRenderer extends ValueAxis {
	/**
	 * Depth of the slanted edges in pixels; stays 1 until setBounds runs.
	 */
	protected float lineWidth = 1.0f;

	/**
	 * Splits the depth among the visible series: depth 12 with 3 visible series becomes 4. A count
	 * of 0 or 1 leaves it unchanged.
	 */
	void scaleLineWidth(int visibleSeries) {
		if (visibleSeries > 1) {
			lineWidth /= visibleSeries;
		}
	}

	@Override
	public void drawBackground(ChartPainter painter) {
		// The face is inset by the depth on the left and bottom, where the darker side wall and
		// floor are filled. Rect fields are ints, so the compound assignments truncate the float
		// depth.
		Rect background = new Rect(plotArea);
		background.left += lineWidth;
		background.bottom -= lineWidth;

		{
			painter.fillRect(background, backgroundColor);
		}

		{
			// sides
			int color = darkenLightly(backgroundColor);

			// Side wall: a parallelogram lineWidth wide whose top corner is slanted back by the
			// same depth.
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

			// Floor: a parallelogram along the bottom whose back edge is lineWidth higher and
			// shifted right by the same amount.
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

		// The mask keeps the RGB and caps the alpha, so an opaque grid color gets alpha 0xaa.
		int color = 0xaaffffff & gridColor;
		painter.setColor(color);
		double minXVal = minX;
		float labelHeight = getLabelHeight();
		painter.setFontNormal();
		painter.setTextSize(labelHeight);
		painter.setTextColor(textColor);
		float txtWidth = painter.measureTextWidth("0");
		float halfWidth = txtWidth / 2.0f;

		// Category lines start at the bottom shifted by offsetX and climb one barWidth per
		// category; minX 1, maxX 4 and step 1 give four lines.
		float seriesTick = (float) (plotArea.bottom + offsetX);

		while (minXVal <= maxX) {
			// Each line is an outside tick half the width of "0", then the slant into depth, then
			// the back line across to the right edge.
			painter.drawLine(plotArea.left - halfWidth, seriesTick,
					plotArea.left, seriesTick);
			painter.drawLine(plotArea.left, seriesTick, plotArea.left
					+ lineWidth, seriesTick - lineWidth);
			painter.drawLine(plotArea.left + lineWidth, seriesTick - lineWidth,
					plotArea.right, seriesTick - lineWidth);

			seriesTick -= barWidth;
			minXVal += step;
		}
	}

	@Override
	public void drawTicks(ChartPainter painter) {
	}

	@Override
	public void drawStaggeredXLabels(ChartPainter painter) {
	}

	@Override
	public void drawXLabels(ChartPainter painter) {
		if (step == 0)
			return;

		int color = 0xaaffffff & gridColor;
		painter.setColor(color);
		double minXVal = minX;
		float labelHeight = getLabelHeight();
		painter.setFontNormal();
		painter.setTextSize(labelHeight);
		painter.setTextColor(textColor);
		float seriesTick = (float) (plotArea.bottom + offsetX);
		// Labels start at the chart's left bound, with the baseline at the middle of each category
		// band.
		float x = bounds.left + 2;

		while (minXVal <= maxX) {
			String xLabel = getLabel(minXVal);
			if (xLabel != null)
				painter.drawText(xLabel, x, seriesTick - barWidth / 2.0f);
			seriesTick -= barWidth;
			minXVal += step;
		}
	}

	@Override
	public void drawAxes(ChartPainter painter) {
		{
			// left
			painter.setColor(gridColor);
			// Front-left edge, front-bottom edge and the top-left slant of the box.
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
			// Back-top and back-right edges, plus the slants joining the front and back bottom
			// corners.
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
		// The bounds are truncated to whole units, so gridlines sit at multiples of majorUnit (less
		// one unit when minY is negative).
		double valStart = (int) (minY / majorUnit);
		double valStop = (int) (maxY / majorUnit);
		// Worked example: minY 2, maxY 9, majorUnit 2 and includeZero give valStart 1 and valStop
		// 5, so the axis runs from 2 to 10. With minY -7 and majorUnit 5, valStart becomes -2,
		// that is -10.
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

		// Pixels per unit come from the width less the depth: width 400, depth 20 and 4 steps give
		// 95.
		float seriesWidth = (plotArea.width() - lineWidth) / steps;
		float y = plotArea.bottom;
		float labelHeight = getLabelHeight();
		float x = plotArea.left;
		painter.setFontNormal();
		painter.setTextSize(labelHeight);
		painter.setTextColor(textColor);
		float txtHeight = y - painter.getAscent();

		float txtWidth = painter.measureTextWidth("0");
		float halfWidth = txtWidth / 2.0f;
		float seriesTick = x + seriesWidth;

		// Lines run from the first unit after valStart through valStop; the valStart position is
		// the left edge drawn by drawAxes.
		while (seriesVal <= valStop) {
			painter.drawLine(seriesTick, y + halfWidth, seriesTick, y);
			painter.drawLine(seriesTick, y, seriesTick + lineWidth, y
					- lineWidth);
			painter.drawLine(seriesTick + lineWidth, y - lineWidth, seriesTick
					+ lineWidth, plotArea.top);
			seriesTick += seriesWidth;
			seriesVal += majorUnit;
		}
	}

	@Override
	public void drawYLabels(ChartPainter painter) {
		if (step == 0)
			return;

		int color = 0xaaffffff & gridColor;
		painter.setColor(color);
		// Same range rules as drawHorizontalGrid, so the labels line up with its gridlines.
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

		float seriesWidth = (plotArea.width() - lineWidth) / steps;
		float y = plotArea.bottom;
		float labelHeight = getLabelHeight();
		float x = plotArea.left;
		painter.setFontNormal();
		painter.setTextSize(labelHeight);
		painter.setTextColor(textColor);

		String axisTxt = formatValue(valStart);
		// The first label's width is used to center every later label on its tick.
		float txtWidth = painter.measureTextWidth(axisTxt);
		// getAscent is negative, so the baseline sits one ascent below the plot bottom.
		float txtHeight = -painter.getAscent();
		painter.drawText(axisTxt, x - txtWidth / 2.0f, y + txtHeight);
		float seriesTick = x + seriesWidth;

		while (seriesVal <= valStop) {

			// A value of exactly 0 also gets a vertical line through the plot.
			if (seriesVal == 0) {
				painter.drawLine(seriesTick, (float) plotArea.bottom,
						seriesTick, plotArea.top - lineWidth);
			}
			axisTxt = formatValue(seriesVal);
			painter.drawText(axisTxt, seriesTick - txtWidth / 2.0f, y
					+ txtHeight);
			seriesTick += seriesWidth;
			seriesVal += majorUnit;
		}
	}

	@Override
	protected float getPlotHeight() {
		// Values run horizontally here, so the value extent is the width less the depth and one
		// pixel.
		return plotArea.width() - lineWidth - 1;
	}

	@Override
	protected float getPlotWidth() {
		return plotArea.height() - lineWidth;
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
		float sWidth;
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

			i = i + 1;
		}

		// The bar group takes five sixths of the band, centered. With barWidth 60 it is 50 wide at
		// offset 5; two visible series then get 24 each (25 less a 1-pixel gap), at offsets 5 and
		// 30.
		sWidth = 5.0f * barWidth / 6.0f;
		offset = (barWidth - sWidth) / 2.0f;

		seriesWidth = sWidth;

		if (visibleSeries > 1) {
			seriesWidth /= visibleSeries;
		}
		seriesWidth = seriesWidth - 1.0f;
		if (seriesWidth < 0)
			seriesWidth = 0;

		// Stacked series share the depth, and their draw order is reversed: depth 12 with 3
		// stacked series gives 4 each. The result is never below 1.
		delta = lineWidth;

		if (stackedSeries > 1) {
			delta = delta / stackedSeries;
			reverseOrder = true;
		}

		if (delta < 1.0f) {
			delta = 1.0f;
		}

		i = 0;
		// position of visible series across the bar, depth position of stacked series
		float deltaRight = offset;
		float stackOffset = 0.0f;
		while (i < numSeries) {
			SeriesRenderer r;
			ChartSeries s = series.get(i);
			if (s != null && (r = s.getAxis()) != null) {
				// Hidden series get the bar width but stay at the group start; only visible series
				// advance deltaRight.
				if (!r.isVisible()) {
					r.setStrokeWidth(seriesWidth);
					r.setOffsetX(offset);
				} else {
					r.setStrokeWidth(seriesWidth);
					r.setOffsetX(deltaRight);
					deltaRight += seriesWidth + 1.0f;
				}
				if (r.isStacked()) {
					r.setOffsetY(stackOffset);
					r.setOffsetZ(delta);
				}
			}

			// Advances for every index, null series included, so depth follows list position.
			stackOffset += delta;

			i = i + 1;
		}

		// The depth shrinks only after the stack depth above has used its full value; a second
		// call without setBounds shrinks it again.
		scaleLineWidth(visibleSeries);
	}

	@Override
	public void setBounds(Rect bounds) {
		super.setBounds(bounds);
		// Rect.height() is an int, so the division truncates: a height of 200 gives 13.
		lineWidth = plotArea.height() / 15;
	}
}
