/*
 * Draws the 3D bar layouts lying sideways: the category tick sets the row through axis.toX, and
 * the value sets the horizontal extent through axis.toY. Each bar has the same front rectangle and
 * top and right parallelogram faces as in Bar3DRenderer2, and the offset is split the same way. It
 * inherits sumUpTo, percentUpTo and hasAdjacentSeries from that class. In the stacked layouts,
 * hasAdjacentSeries decides whether a segment gets its right face rather than its top, because
 * segments chain horizontally.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

public class HorizontalBar3DRenderer extends Bar3DRenderer2 {

	protected static final int NO_INDEX = -1;
	
	public HorizontalBar3DRenderer() {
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
		// As in the vertical renderer, a truncated third of the offset shifts the front face and
		// the rest sets the depth of the side faces. For example, offset 9 gives 3 and 6.
		int offsetInt = (int) (offset / 3);
		float offsetRest = offset - offsetInt;
		Path path = new Path();
		
		while (true) {
			if (start > end)
				break;
			
			if (series.hasValueAt(start)) {
				double value = series.valueAt(start);
				// The row's far edge sits offsetX short of the slot end and is then shifted down
				// by offsetInt. With barWidth 30, offsetX 4, strokeWidth 8 and offsetInt 2, the
				// bar spans toX + 20 to toX + 28.
				float y = axis.toX(start) + (axis.barWidth - offsetX) + offsetInt - strokeWidth;
				
				// Both the value end and the zero end move left by offsetInt, so the front face is
				// shifted down and left while the side faces reach up and right.
				rect.set((int) (axis.toY(value) - offsetInt), (int) y,
						 (int) axis.getZeroY() - offsetInt, (int) (y + strokeWidth));

				// Negative values land left of the zero line, so left and right are swapped to
				// keep the Rect normalised for the face paths.
				if (rect.left > rect.right) {
					int tmp = rect.right;
					rect.right = rect.left;
					rect.left = tmp;
				}
				
				// Front
				painter.fillRect(rect, color);
	
				int c;

				// Top
				c = axis.darkenLightly(color);
				
				path.reset();
				path.moveTo(rect.left, rect.top);
				path.lineTo(rect.left + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right, rect.top);
				path.lineTo(rect.left, rect.top);
				
				painter.fillPath(path, c);
				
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
	public void drawStacked(ChartPainter painter, ArrayList<ChartSeries> allSeries) {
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
				double sum = sumUpTo(start, allSeries, series);
					
				// Stacked rows are inset a quarter of barWidth and are half of it tall, plus the
				// offsetInt shift.
				float y = axis.toX(start) + halfWidth + offsetInt;
				rect.set((int) (axis.toY(sum) - offsetInt), (int) y,
						 (int) axis.getZeroY() - offsetInt, (int) (y + (barWidth - 2 * halfWidth)));

				if (rect.left > rect.right) {
					int tmp = rect.right;
					rect.right = rect.left;
					rect.left = tmp;
				}
				
				painter.fillRect(rect, color & 0xffffffff);
				
				int c;
				
				// Top
				c = axis.darkenLightly(color);
				
				// Every stacked segment gets a top face.
				path.reset();
				path.moveTo(rect.left, rect.top);
				path.lineTo(rect.left + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right, rect.top);
				path.lineTo(rect.left, rect.top);
				
				painter.fillPath(path, c);
				
				// Right
				if (hasAdjacentSeries(start, allSeries, series)) {
					// Reached only for the last non-negative series at this tick, the end of the
					// stack; negative segments get no right face.
					c = axis.darkenLightly(color);
					
					path.reset();
					path.moveTo(rect.right, rect.top);
					path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
					path.lineTo(rect.right + offsetRest, rect.bottom - offsetRest);
					path.lineTo(rect.right, rect.bottom);
					path.lineTo(rect.right, rect.top);
					
					painter.fillPath(path, c);
				}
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
				// Same as drawStacked, except that the horizontal extent is the cumulative
				// percentage from percentUpTo.
				double sum = percentUpTo(start, allSeries, series);

				float y = axis.toX(start) + halfWidth + offsetInt;
				rect.set((int) (axis.toY(sum) - offsetInt), (int) y,
						 (int) axis.getZeroY() - offsetInt, (int) (y + barWidth - 2 * halfWidth));

				if (rect.left > rect.right) {
					int tmp = rect.right;
					rect.right = rect.left;
					rect.left = tmp;
				}
				
				painter.fillRect(rect, color & 0xffffffff);

				int c;
				
				// Top
				c = axis.darkenLightly(color);
				
				path.reset();
				path.moveTo(rect.left, rect.top);
				path.lineTo(rect.left + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
				path.lineTo(rect.right, rect.top);
				path.lineTo(rect.left, rect.top);
				
				painter.fillPath(path, c);
				
				// Right
				if (hasAdjacentSeries(start, allSeries, series)) {
					c = axis.darkenLightly(color);
					
					path.reset();
					path.moveTo(rect.right, rect.top);
					path.lineTo(rect.right + offsetRest, rect.top - offsetRest);
					path.lineTo(rect.right + offsetRest, rect.bottom - offsetRest);
					path.lineTo(rect.right, rect.bottom);
					path.lineTo(rect.right, rect.top);
					
					painter.fillPath(path, c);
				}
			}
			start += step;
		}
	}

	@Override
	public float getDefaultWidth() {
		// Falls back to 2 when there is no axis; otherwise uses a ninth of the plot area's height.
		return (axis == null) ? 2.0f : (float) (axis.plotArea.height() / 9);
	}
}
