/*
 * Draws flat bars lying sideways, reusing BarRenderer's sumUpTo and percentUpTo for the stacked
 * layouts. axis.toX sets the row for each category tick, and axis.toY gives the horizontal pixel
 * of the value. Each bar runs to one pixel short of axis.getZeroY().
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import java.util.ArrayList;

public class HorizontalBarRenderer extends BarRenderer {

	public HorizontalBarRenderer() {
		visible = true;
	}
	
	@Override
	public void draw(ChartPainter painter) {
		if (series == null || axis == null)
			return;

		double start = axis.getFirstTick();
		double end = axis.getLastTick();
		double step = axis.step;
		
		Rect rect = new Rect();
		while (true) {
			if (start > end)
				break;
			
			if (series.hasValueAt(start)) {
				double value = series.valueAt(start);
				float x = axis.toY(value);
				// The row is strokeWidth tall and ends offsetX short of the slot end. Example:
				// barWidth 24, offsetX 4 and strokeWidth 6 give toX + 14 to toX + 20.
				float y = axis.toX(start) + (axis.barWidth - offsetX) - strokeWidth;
				rect.set((int) x, (int) y,
						 (int) axis.getZeroY() - 1, (int) (y + strokeWidth));

				// Negative values land left of the zero line, so the edges are swapped to keep the
				// Rect normalised.
				if (rect.left > rect.right) {
					int tmp = rect.right;
					rect.right = rect.left;
					rect.left = tmp;
				}
				
				painter.fillRect(rect, color);
			}
			start += step;
		}
	}

	@Override
	public void drawStacked(ChartPainter painter, ArrayList<ChartSeries> allSeries) {
		if (series == null || axis == null)
			return;
		
		double start = axis.getFirstTick();
		double end = axis.getLastTick();
		double step = axis.step;
		
		Rect rect = new Rect();

		float barWidth = axis.barWidth;
		// Stacked rows start a quarter of barWidth in and are half of it tall. For example,
		// barWidth 16 gives rows from 4 to 12 past toX.
		float halfWidth = barWidth / 4;
		
		while (true) {
			if (start > end)
				break;
			
			if (series.hasValueAt(start)) {
				double sum = sumUpTo(start, allSeries, series);
					
				float y = axis.toX(start) + halfWidth;
				rect.set((int) axis.toY(sum), (int) y,
						 (int) axis.getZeroY() - 1, (int) (y + barWidth - 2 * halfWidth));

				if (rect.left > rect.right) {
					int tmp = rect.right;
					rect.right = rect.left;
					rect.left = tmp;
				}
				
				painter.fillRect(rect, color);
			}
			start += step;
		}
	}
	
	@Override
	public void drawPercentStacked(ChartPainter painter, ArrayList<ChartSeries> allSeries) {
		if (series == null || axis == null)
			return;
		
		double start = axis.getFirstTick();
		double end = axis.getLastTick();
		double step = axis.step;
		
		Rect rect = new Rect();

		float barWidth = axis.barWidth;
		float halfWidth = barWidth / 4;
		
		while (true) {
			if (start > end)
				break;
			
			if (series.hasValueAt(start)) {
				double sum = percentUpTo(start, allSeries, series);

				float y = axis.toX(start) + halfWidth;
				rect.set((int) axis.toY(sum), (int) y,
						 (int) axis.getZeroY() - 1, (int) (y + barWidth - 2 * halfWidth));

				if (rect.left > rect.right) {
					int tmp = rect.right;
					rect.right = rect.left;
					rect.left = tmp;
				}
				
				painter.fillRect(rect, color);
			}
			start += step;
		}
	}

	@Override
	public float getDefaultWidth() {
		// Falls back to 2 when there is no axis; otherwise uses a tenth of the axis bounds'
		// height.
		return (axis == null) ? 2.0f : (float) (axis.getBounds().height() / 10);
	}
}
