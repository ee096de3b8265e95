/*
 * Draws each series value as a bar with a 3D look: a front rectangle plus two parallelogram faces,
 * one on top and one on the right, filled with the colour from axis.darkenLightly. Each draw
 * method steps through the category ticks from axis.getFirstTick() to axis.getLastTick()
 * inclusive, skips ticks where the series has no value, and maps the category with axis.toX and
 * the value with axis.toY. The stacked variants get the bar's top from sumUpTo or percentUpTo over
 * the shared series list. They use hasAdjacentSeries so that only the topmost non-negative segment
 * of a stack gets a top face.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

public class Bar3DRenderer2 extends SeriesRenderer {

	protected static final int NO_INDEX = -1;
	
	public Bar3DRenderer2() {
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
		float offset = axis.getDefaultOffset();
		// The depth offset is split in two: a truncated third shifts the front face right and up,
		// and the rest becomes the diagonal depth of the side faces, so the whole bar spans the
		// full offset. Example: offset 10 gives offsetInt 3 and offsetRest 7.
		int offsetInt = (int) (offset / 3);
		float offsetRest = offset - offsetInt;
		Path path = new Path();
		
		while (true) {
			if (start > end)
				break;
			
			if (series.hasValueAt(start)) {
				double value = series.valueAt(start);
				// The front face starts offsetX plus offsetInt into the category slot and is
				// strokeWidth wide. Its top is the value's pixel raised by offsetInt, and its
				// bottom is the zero line raised by the same amount.
				float x = axis.toX(start) + offsetX + offsetInt;
				rect.set((int) x, (int) (axis.toY(value) - offsetInt),
						 (int) (x + strokeWidth), (int) axis.getZeroY() - offsetInt);

				// A negative value maps below the zero line, so top ends up greater than bottom.
				// Swapping keeps the Rect normalised for fillRect and for the face paths, which
				// treat top as the upper edge.
				if (rect.top > rect.bottom) {
					int tmp = rect.bottom;
					rect.bottom = rect.top;
					rect.top = tmp;
				}
				
				// Front
				painter.fillRect(rect, color);
	
				int c;

				// Top
				c = axis.darkenLightly(color);
				
				path.reset();
				// Top face: the front's top edge plus a copy of it shifted up and right by
				// offsetRest, closed back at the starting corner.
				path.moveTo(rect.left, rect.top);
				path.lineTo(rect.left + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right, rect.top);
				path.lineTo(rect.left, rect.top);
				
				painter.fillPath(path, c);
				
				// Right
				c = axis.darkenLightly(color);
				
				path.reset();
				// Right face: the front's right edge plus a copy of it shifted up and right by
				// offsetRest, joining the top face at its corner.
				path.moveTo(rect.right, rect.top);
				path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right + offsetRest, rect.bottom - offsetRest);
				path.lineTo(rect.right, rect.bottom);
				path.lineTo(rect.right, rect.top);
				
				painter.fillPath(path, c);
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
		// halfWidth is a quarter of the slot, so a stacked bar starts a quarter in and is half the
		// slot wide. With barWidth 40 it spans x+10 to x+30, before the offsetInt shift.
		float halfWidth = barWidth / 4;
		float offset = axis.getDefaultOffset();
		int offsetInt = (int) (offset / 3);
		float offsetRest = offset - offsetInt;
		Path path = new Path();
		
		while (true) {
			if (start > end)
				break;
			
			if (series.hasValueAt(start)) {
				// The bar runs from the zero line to the cumulative total through this series, not
				// just this series' own part.
				double sum = sumUpTo(start, allSeries, series);
					
				float x = axis.toX(start) + halfWidth + offsetInt;
				rect.set((int) x, (int) (axis.toY(sum) - offsetInt),
						 (int) (x + barWidth - 2 * halfWidth), (int) axis.getZeroY() - offsetInt);

				if (rect.top > rect.bottom) {
					int tmp = rect.bottom;
					rect.bottom = rect.top;
					rect.top = tmp;
				}
				
				painter.fillRect(rect, color);
				
				int c;
				
				// Top
				if (hasAdjacentSeries(start, allSeries, series)) {
					// Reached only when this series is the last non-negative one at this tick, so
					// inner segments of a stack get no top face.
					c = axis.darkenLightly(color);
					
					path.reset();
					path.moveTo(rect.left, rect.top);
					path.lineTo(rect.left + offsetRest, rect.top - offsetRest);
					path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
					path.lineTo(rect.right, rect.top);
					path.lineTo(rect.left, rect.top);
					
					painter.fillPath(path, c);
				}
				
				// Right
				c = axis.darkenLightly(color);
				
				path.reset();
				path.moveTo(rect.right, rect.top);
				path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right + offsetRest, rect.bottom - offsetRest);
				path.lineTo(rect.right, rect.bottom);
				path.lineTo(rect.right, rect.top);
				
				painter.fillPath(path, c);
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
		float offset = axis.getDefaultOffset();
		int offsetInt = (int) (offset / 3);
		float offsetRest = offset - offsetInt;
		Path path = new Path();
		
		while (true) {
			if (start > end)
				break;
			
			if (series.hasValueAt(start)) {
				// Same geometry as drawStacked, but the bar top is the cumulative percentage from
				// percentUpTo.
				double sum = percentUpTo(start, allSeries, series);

				float x = axis.toX(start) + halfWidth + offsetInt;
				rect.set((int) x, (int) (axis.toY(sum) - offsetInt),
						 (int) (x + barWidth - 2 * halfWidth), (int) axis.getZeroY() - offsetInt);

				if (rect.top > rect.bottom) {
					int tmp = rect.bottom;
					rect.bottom = rect.top;
					rect.top = tmp;
				}
				
				painter.fillRect(rect, color);

				int c;
				
				// Top
				if (hasAdjacentSeries(start, allSeries, series)) {
					c = axis.darkenLightly(color);
					
					path.reset();
					path.moveTo(rect.left, rect.top);
					path.lineTo(rect.left + offsetRest, rect.top - offsetRest);
					path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
					path.lineTo(rect.right, rect.top);
					path.lineTo(rect.left, rect.top);
					
					painter.fillPath(path, c);
				}
				
				// Right
				c = axis.darkenLightly(color);
				
				path.reset();
				path.moveTo(rect.right, rect.top);
				path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right + offsetRest, rect.bottom - offsetRest);
				path.lineTo(rect.right, rect.bottom);
				path.lineTo(rect.right, rect.top);
				
				painter.fillPath(path, c);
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
		boolean isPositive;
		
		int i;
		ChartSeries ser;

		if (target.valueAt(x) < 0) {
			isPositive = false;
		} else {
			isPositive = true;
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
		if (allSeries == null)
			return 0;
		
		int count = allSeries.size();
		
		double positiveSum = 0;
		double sum = 0;
		boolean isPositive;
		boolean stop = false;
		
		int i;
		ChartSeries ser;

		if (target.valueAt(x) < 0) {
			isPositive = false;
		} else {
			isPositive = true;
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
			
			// Once target is passed, positiveSum stops growing, but the loop goes on so that sum
			// covers the whole stack.
			if (ser == target) {
				stop = true;
			}
		}

		return (sum == 0) ? 0 : positiveSum * 100.0 / sum;
	}
	
	@Override
	protected boolean hasAdjacentSeries(double x, ArrayList<ChartSeries> allSeries, ChartSeries target) {
		if (allSeries == null)
			return false;

		ChartSeries upperAdjacent = null;
		int i;
		int count = allSeries.size();
		ChartSeries ser;
		
		boolean targetHasValue = target.hasValueAt(x);
		
		if (targetHasValue) {
			double targetValue = target.valueAt(x);
			
			for (i = 0; i < count; i++) {
				ser = allSeries.get(i);
				if (ser != null && ser.hasValueAt(x)) {
					double value = ser.valueAt(x);
					
					if (targetValue >= 0 && value >= 0) {
						upperAdjacent = ser;
					}
				}
			}
		}
		
		return upperAdjacent == target;
	}

	@Override
	public float getDefaultWidth() {
		// Falls back to 2 when there is no axis; otherwise uses a ninth of the plot area's width.
		return (axis == null) ? 2.0f : (float) (axis.plotArea.width() / 9);
	}
}
