/*
 * Draws one series and a legend for it. draw wraps the canvas in a ChartPainter and hands it to
 * the renderer of the first list entry; the background is left blank. drawLegend sizes entries
 * with measureLegend and arranges them in columns and rows inside the box. There is one entry per
 * category value that the series holds: a square colored by resolveIndex and a label. The entries
 * are then framed if the frame fits.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Rect;

public class SeriesLabelRenderer extends AbstractChart {
	@Override
	public void drawBackground(ChartPainter painter) {
		// nothing
	}

	@Override
	public void draw(Canvas canvas) {
		ChartPainter painter = new ChartPainter(canvas);
		drawBackground(painter);
		drawSeries(painter);
	}

	@Override
	protected void drawSeries(ChartPainter painter) {
		if (painter == null)
			throw new AssertionError();

		if (series != null && series.size() > 0) {
			// Only index 0 is read. An empty list draws nothing, as in drawLegend, which
			// checks the size first.
			ChartSeries s = series.get(0);
			if (s == null)
				return;
			SeriesRenderer r = s.getAxis();

			if (r != null) {
				r.draw(painter);
			}
		}
	}

	@Override
	public void drawLegend(Canvas canvas, Rect box, int justify) {
		int numVals = 0;
		int i = 0;
		float boxSize = 0.0f;
		float left = 0.0f;
		float width = 0.0f;
		float height = 0.0f;
		float txtHeight = 0.0f;
		int row = 0;
		int col = 0;
		Rect rect = null;
		ChartPainter painter = null;
		ChartSeries s = null;

		if (series != null) {
			if ((series.size() > 0)
					&& (s = series.get(0)) != null) {
				// numVals counts the steps from minX to maxX: minX 1, maxX 10 and step 1 give 9.
				numVals = (int) ((maxX - minX) / step);
				painter = new ChartPainter(canvas);
				float labelHeight = getLegendHeight();
				painter.setFontNormal();
				painter.setTextSize(labelHeight);
				painter.setTextColor(textColor);
				txtHeight = -painter.getAscent();
				// An entry is the widest label plus three text heights, which cover the square and
				// the gaps around it.
				width = 3.0f * txtHeight + measureLegend(painter, box);
				int fitCount = (int) (box.width() / width);

				height = painter.getLineHeight();
				if (fitCount != 0) {
					int r = (int) (box.height() / height) - 1;

					col = 1;

					int take = r;
					while (col < fitCount && take < numVals) {
						take += r;
						col++;
					}

					// 0: left, 2: centered, otherwise right
					if (justify == 0)
						left = box.left + txtHeight / 2.0f;
					else if (justify != 2) {
						left = (box.left + (box.width() - col
								* width));
					} else {
						left = (box.left + (box.width() - col
								* width) / 2.0f);
					}

					if (left < box.left) {
						left = (box.left);
					}

					row = 1;
				} else {
					// An entry wider than the box gets a single column from the left.
					left = (box.left + txtHeight / 2.0f);
					col = 1;
					row = 1;
				}
				rect = new Rect();
			}
		}

		double val = minX;
		while (val <= maxX) {
			if (s != null && s.hasValueAt(val)) {

				String axisTxt = getLabel(val);

				if (axisTxt == null) {
					// Fallback label is the 1-based position: minX 3 and val 5 give "3".
					int nval = (int) (1.0 + (val - minX));
					axisTxt = Integer.toString(nval);
				}

				rect.left = (int) (left + i * width);
				rect.top = (int) (box.top + height / 2.0f + ((row - 1) * height));
				rect.bottom = (int) (rect.top + txtHeight);
				rect.right = (int) (rect.left + txtHeight);
				painter.fillRect(rect, s.resolveIndex(val, this));
				float x = (rect.right + txtHeight / 2.0f);
				painter.drawTruncatedText(axisTxt, x, rect.bottom,
						box.right - x);

				i++;
				// Entries fill each row left to right and wrap after col entries.
				if (i >= col) {
					i = 0;
					row++;
				}
			}

			val += step;
		}
		// row ends one past the last row used, and a part-filled row counts as used.
		if ((i < col) && (i > 0))
			row++;

		rect = new Rect();
		rect.left = (int) (left - txtHeight / 2.0f) - 1;
		rect.top = box.top - 1;
		rect.right = (int) (rect.left + col * width) + 1;
		rect.bottom = (int) (box.top + row * height) + 1;
		// The frame is drawn only if it ends inside the box's bottom and right edges.
		if ((rect.bottom < box.bottom) && (rect.right < box.right)) {
			drawLegendBox(painter, rect);
		}
	}

	@Override
	public float measureLegend(ChartPainter canvas, Rect box) {
		float width = 1.0f;
		if (series != null) {
			ChartSeries s = series.get(0);

			if (s != null) {
				width = 0.0f;
				// Returns the widest label, stopping once one reaches the box width. It returns 1
				// when there is no list or the first entry is null, and 0 when no category has a
				// value.
				for (double val = minX; val <= maxX; val += step) {
					if (s.hasValueAt(val)) {
						String axisTxt = getLabel(val);

						if (axisTxt == null) {
							int nval = (int) (1.0 + (val - minX));
							axisTxt = Integer.toString(nval);
						}

						float txtWidth = canvas.measureTextWidth(axisTxt);
						if (width < txtWidth) {
							width = txtWidth;
							if (width >= box.width())
								break;
						}
					}
				}
			}
		}

		return width;
	}
}
