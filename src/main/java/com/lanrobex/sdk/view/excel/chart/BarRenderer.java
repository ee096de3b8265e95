/*
 * Draws each series value as a flat filled rectangle standing on the zero line, in plain, stacked
 * and percent-stacked layouts. Every draw method steps through the category ticks from first to
 * last inclusive and skips ticks where the series has no value. The stacked variants ask sumUpTo
 * or percentUpTo for the bar's top, and both read every series in the shared list at that tick.
 * HorizontalBarRenderer extends this class and reuses these two helpers.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import java.util.ArrayList;

public class BarRenderer extends SeriesRenderer {
	public BarRenderer() {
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
				float x = axis.toX(start) + offsetX;
				// The bar runs from the value's pixel to one pixel short of the zero line,
				// strokeWidth wide and offsetX into the slot. For a negative value, top lands
				// below bottom and is swapped next.
				rect.set((int) x, (int) axis.toY(value),
						 (int) (x + strokeWidth), (int) axis.getZeroY() - 1);

				if (rect.top > rect.bottom) {
					int tmp = rect.bottom;
					rect.bottom = rect.top;
					rect.top = tmp;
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
		// A quarter of barWidth: stacked bars are inset by this much and are half the slot wide.
		// For example, barWidth 20 gives a 10-pixel bar starting 5 pixels in.
		float halfWidth = barWidth / 4;
		
		while (true) {
			if (start > end)
				break;
			
			if (series.hasValueAt(start)) {
				double sum = sumUpTo(start, allSeries, series);
					
				float x = axis.toX(start) + halfWidth;
				rect.set((int) x, (int) axis.toY(sum),
						 (int) (x + barWidth - 2 * halfWidth), (int) axis.getZeroY() - 1);

				if (rect.top > rect.bottom) {
					int tmp = rect.bottom;
					rect.bottom = rect.top;
					rect.top = tmp;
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

				float x = axis.toX(start) + halfWidth;
				rect.set((int) x, (int) axis.toY(sum),
						 (int) (x + barWidth - 2 * halfWidth), (int) axis.getZeroY() - 1);

				if (rect.top > rect.bottom) {
					int tmp = rect.bottom;
					rect.bottom = rect.top;
					rect.top = tmp;
				}
				
				painter.fillRect(rect, color);
			}
			start += step;
		}
	}
	
	@Override
	protected double sumUpTo(double x, ArrayList<ChartSeries> allSeries, ChartSeries target) {
		if (allSeries == null)
			return 0;
		
		int count = allSeries.size();
		
		double sum = 0;
		boolean isPositive = true;
		
		int i;
		ChartSeries ser;

		if (target.valueAt(x) < 0) {
			isPositive = false;
		}
		
		for (i = 0; i < count; i++) {
			ser = allSeries.get(i);
			if (ser != null) {
				double value = ser.valueAt(x);

				if (value < 0) {
					if (!isPositive) {
						sum += value;
					}
				} else if (isPositive) {
					sum += value;
				} else if (value < 0 && !isPositive) {
					sum += value;
				}
			}
			
			if (ser == target) {
				break;
			}
		}

		return sum;
	}
	
	@Override
	protected double percentUpTo(double x, ArrayList<ChartSeries> allSeries, ChartSeries target) {
		double sum = 0;
		
		if (allSeries == null)
			return sum;
		
		int count = allSeries.size();
		
		double positiveSum = 0;
		boolean isPositive = true;
		boolean stop = false;
		
		int i;
		ChartSeries ser;

		if (target.valueAt(x) < 0) {
			isPositive = false;
		}
		
		for (i = 0; i < count; i++) {
			ser = allSeries.get(i);
			if (ser != null) {
				double value = ser.valueAt(x);

				if (!stop) {
					if (value < 0) {
						if (!isPositive) {
							positiveSum += value;
						}
					} else if (isPositive) {
						positiveSum += value;
					}
				}
				
				if (value < 0)
					value = -value;
				
				sum += value;
			}
			
			// After target, positiveSum stops growing, but later series still add to the total.
			if (ser == target) {
				stop = true;
			}
		}

		// If every series is zero here, the share is zero.
		if (sum == 0)
			return 0;
		return positiveSum * 100.0 / sum;
	}
	
	@Override
	public float getDefaultWidth() {
		// Falls back to 2 when there is no axis; otherwise uses a twentieth of the axis bounds'
		// width.
		return (axis == null) ? 2.0f : (float) (axis.getBounds().width() / 20);
	}
}
