/*
 * Draws one series as a flat pie. draw sums the absolute values to size the slices, then walks
 * from series.getMinX() to getMaxX() by axis.step. It fills one wedge per valued point, clockwise
 * from 270 degrees (twelve o'clock in Android's angle convention), and keeps the previous end
 * angle in prevEnd. The stacked entry points just call draw.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public class PieRenderer extends SeriesRenderer {
	
	@Override
	public void draw(ChartPainter painter) {
		if (series == null || axis == null)
			return;
		
		double min = series.getMinX();
		double max = series.getMaxX();
		double step = axis.step;
		double total = 0;
		for (double i = min; !(i > max); i += step) {
			if (series.hasValueAt(i)) {
				double val = series.valueAt(i);
				if (val < 0) val = -val;
				total += val;
			}
		}
		
		painter.paint.setStrokeWidth(1);
		
		int h = axis.plotArea.height();
		int w = axis.plotArea.width();
		RectF oval = new RectF();
		// The diameter is the smaller side of the plot area; the circle is centered horizontally
		// in axis.bounds and vertically in the plot area.
		float radius = (w > h ? h : w) / 2.0f;
		oval.left = axis.bounds.width() / 2 + axis.bounds.left - radius;
		oval.top = axis.plotArea.top + h/2 - radius;
		oval.right = oval.left + radius * 2;
		oval.bottom = oval.top + radius * 2;
		
		Path path = new Path();
		int endAngle = 270;
		int prevEnd = 270;
		boolean wrapped = false;
		while (min <= max) {
			
			if (series.hasValueAt(min)) {
				double val = series.valueAt(min);
				// the last slice closes the circle at 270 degrees, one turn later while the earlier
				// slices have not yet passed 360
				if (min != max)
					endAngle += sliceAngle(val, total);
				else
					endAngle = (wrapped || val == 0) ? 270 : 270 + 360;
				int index = series.resolveIndex(min, axis);
				
				path.reset();
				path.moveTo(oval.left + radius, oval.top + radius);
				// A slice crossing 360 is filled as two wedges, prevEnd..360 and 0..endAngle -
				// 360, and later angles stay below 360.
				if (endAngle >= 360) {
					path.arcTo(oval, prevEnd, 360 - prevEnd);
					path.lineTo(oval.left + radius, oval.top + radius);
					painter.fillPath(path, index);
					
					endAngle -= 360;
					wrapped = true;
					path.reset();
					path.moveTo(oval.left + radius, oval.top + radius);
					path.arcTo(oval, 0, endAngle);
					path.lineTo(oval.left + radius, oval.top + radius);
					painter.fillPath(path, index);
					
				} else {
					path.arcTo(oval, prevEnd, endAngle - prevEnd);
					path.lineTo(oval.left + radius, oval.top + radius);
					painter.fillPath(path, index);
				}
			}
			min += step;
			// Also updated for ticks without a value, where endAngle has not moved.
			prevEnd = endAngle;
		}
	}

	@Override
	public void drawStacked(ChartPainter painter, ArrayList<ChartSeries> all) {
		draw(painter);
	}

	@Override
	public void drawPercentStacked(ChartPainter painter, ArrayList<ChartSeries> all) {
		draw(painter);
	}
	
	// share of the full circle, rounded to whole degrees
	protected int sliceAngle(double value, double total) {
		if (value < 0) value = -value;
		return (int) ((360 * value + total / 2.0) / total);
	}
	
	@Override
	public float getDefaultWidth() {
		return 1;
	}
	
}
