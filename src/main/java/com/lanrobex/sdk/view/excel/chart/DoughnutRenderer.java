/*
 * Draws one series as a tilted pie: slices are wedges of a flattened ellipse, and any part of a
 * slice lying between 0 and 180 degrees (clockwise from three o'clock, the lower half) also gets a
 * darker side wall beneath it. draw first sums the absolute values to size the slices. It then
 * walks from series.getMinX() to getMaxX() by axis.step, placing slices clockwise from 270
 * degrees, with prevEnd and nextStart carrying the angle from one slice to the next. The stacked
 * entry points just call draw.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public class DoughnutRenderer extends SeriesRenderer {

	@Override
	public void draw(ChartPainter painter) {
		if (series == null || axis == null)
			return;
		
		double min = series.getMinX();
		double max = series.getMaxX();
		double step = axis.step;
		double total = 0;
		for (double i = min; i <= max; i += step) {
			if (series.hasValueAt(i)) {
				double val = series.valueAt(i);
				if (val < 0) val = -val;
				total += val;
			}
		}
		painter.paint.setStrokeWidth(1);
		
		RectF oval0 = new RectF();
		RectF oval1 = new RectF();
		RectF oval2 = new RectF();
		
		float w = axis.plotArea.width();
		float h = axis.plotArea.height();
		float radius = (w > h ? h : w) / 2.0f;
		oval0.top = axis.plotArea.top + (axis.plotArea.height()/2 - radius);
		oval0.left = axis.bounds.left + (axis.bounds.width()/2 - radius);
		oval0.right = oval0.left + radius * 2;
		oval0.bottom = oval0.top + radius * 2;
		
		oval1.set(oval0);
		// pad is radius / 3. oval0 ends up from top + pad to top + 4 * pad, and oval1 from top + 2
		// * pad to top + 5 * pad, so both are radius tall and oval1 is oval0 moved down by pad.
		float pad = (2 * radius /3) / 2;
		oval0.bottom -= pad*2;
		oval0.top += pad;
		oval1.top += pad*2;
		oval1.bottom -= pad;
		
		oval2.set(oval0);
		oval2.top -= 1;
		oval2.bottom -= 1;
		// oval0.top + radius - slate is the vertical center of oval0, which is radius tall, so
		// wedges meet at the ellipse's center.
		float slate = radius / 2;
		// The wall runs from oval1 up to oval2, which sits one pixel above oval0, so its vertical
		// edges must rise pad + 1.
		pad += 1;
		
		Path path = new Path();
		int nextStart = 270;
		int prevEnd = 270;
		boolean wrapped = false;
		while (!(min > max)) {
			if (series.hasValueAt(min)) {
				double val = series.valueAt(min);
				// the last slice closes the ring at 270 degrees, one turn later while the earlier
				// slices have not yet passed 360
				int endAngle = min != max ? nextStart + sliceAngle(val, total) : ((wrapped || val == 0) ? 270 : 270 + 360);
				int index = series.resolveIndex(min, axis);
				int darkIndex = axis.darken(index);
				
				// A slice that crosses 360 is split into prevEnd..360 and 0..endAngle - 360. For
				// example, prevEnd 300 and endAngle 420 give 300..360 and 0..60, with a wall from
				// 0 to 60. After that, wrapped is set and later angles stay below 360.
				if (endAngle >= 360) {
					if (180 > prevEnd) {
						path.reset();
						path.arcTo(oval1, prevEnd, 180- prevEnd);
						path.rLineTo(0, -pad);
						path.arcTo(oval2, 180, prevEnd-180);
						path.rLineTo(0, pad);
						painter.fillPath(path, darkIndex);
					}
					int upEnd = endAngle - 360;
					if (upEnd > 180)
						upEnd = 180;
					if (upEnd > 0) {
						path.reset();
						path.arcTo(oval1, 0, upEnd);
						path.rLineTo(0, -pad);
						path.arcTo(oval2, upEnd, - upEnd);
						path.rLineTo(0, pad);
						painter.fillPath(path, darkIndex);
					}
					path.reset();
					path.moveTo(oval0.left + radius, oval0.top + radius - slate);
					path.arcTo(oval0, prevEnd, 360 - prevEnd);
					path.lineTo(oval0.left + radius, oval0.top + radius - slate);
					painter.fillPath(path, index);
					endAngle -= 360;
					wrapped = true;
					path.reset();
					path.moveTo(oval0.left + radius, oval0.top + radius - slate);
					path.arcTo(oval0, 0, endAngle);
					path.lineTo(oval0.left + radius, oval0.top + radius - slate);
					painter.fillPath(path, index);
					
				} else {
					// Only the part of the slice below 180 gets a wall. For example, prevEnd 90
					// and endAngle 240 give a wall from 90 to 180, while a slice starting at 270
					// gets none. Walls are filled before the top wedge.
					int endAngle2 = endAngle > 180 ? 180 : endAngle;
					if (endAngle2 > prevEnd) {
						path.reset();
						path.arcTo(oval1, prevEnd, endAngle2 - prevEnd);
						path.rLineTo(0, -pad);
						path.arcTo(oval2, endAngle2, prevEnd-endAngle2);
						path.rLineTo(0, pad);
						painter.fillPath(path, darkIndex);
					}
					path.reset();
					path.moveTo(oval0.left + radius, oval0.top + radius - slate);
					path.arcTo(oval0, prevEnd, endAngle - prevEnd);
					path.lineTo(oval0.left + radius, oval0.top + radius - slate);
					painter.fillPath(path, index);
				}
				nextStart = endAngle;
				prevEnd = nextStart;
			}
			
			min += step;
		}
	}

	@Override
	public void drawStacked(ChartPainter painter, ArrayList<ChartSeries> all) {
		draw(painter);
	}

	@Override
	public void drawPercentStacked(ChartPainter painter,
			ArrayList<ChartSeries> all) {
		draw(painter);
	}
	
	// share of the full circle, rounded to whole degrees
	protected int sliceAngle(double value, double total) {
		// Adding total / 2 before the truncating cast rounds half up. A value of 1 in a total of 7
		// is 51.4 degrees and gives 51; a value of 1 in a total of 3 gives (360 + 1.5) / 3 =
		// 120.5, which becomes 120.
		if (value < 0) value = -value;
		return (int) ((360 * value + total / 2.0) / total);
	}
	
	@Override
	public float getDefaultWidth() {
		return 1;
	}
	
}
