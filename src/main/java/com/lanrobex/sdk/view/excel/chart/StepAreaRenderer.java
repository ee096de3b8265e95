/*
 * Fills a series as an area, one quadrilateral for each pair of neighbouring axis ticks that both
 * have a value, with straight edges between the points. A tick without a value ends the run, so no
 * fill crosses the gap. The three modes differ only in their lower and upper edges: plain fills
 * down to the zero line, stacked fills between the sums before and up to this series, and
 * percent-stacked fills between the matching percentages from SeriesRenderer.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;

import java.util.ArrayList;

public class StepAreaRenderer extends SeriesRenderer {
	
	@Override
	public void draw(ChartPainter painter) {
		if (series == null || axis == null) {
			return;
		}

		double start = axis.getFirstTick();
		double end = axis.getLastTick();
		double step = axis.step;
		
		boolean last = false;
		float lastX = 0;
		float lastY = 0;

        painter.setColor(color);
        // The stroke width stays at 2 on the painter's shared paint after this call.
        painter.paint.setStrokeWidth(2);

		Path pathPoly = new Path();

		// Walks the ticks from first to last by the axis step, which must be positive for the loop
		// to end.
		for (double x = start; x <= end; x += step) {
			// last means the previous tick had a value and lastX and lastY hold its screen point,
			// so a segment is drawn only when both ends exist.
			if (last && series.hasValueAt(x)) {
                double value = series.valueAt(x);
                float pointX = axis.toX(x) + 0.0F;
                float pointY = axis.toY(value);

                // One path is reused and filled for each segment instead of building one shape.
                pathPoly.reset();
                pathPoly.moveTo(lastX, lastY);
                pathPoly.lineTo(pointX, pointY);
                // Drops to the zero line's y minus one at both x positions, then returns to the
                // previous point.
                pathPoly.lineTo(pointX, axis.getZeroY() - 1);
                pathPoly.lineTo(lastX, axis.getZeroY() - 1);
                pathPoly.lineTo(lastX, lastY);
                painter.fillPath(pathPoly, color);
            }
			if (series.hasValueAt(x)) {
				double value = series.valueAt(x);
				lastX = axis.toX(x) + 0.0F;
				lastY = axis.toY(value);
				last = true;
			} else {
				last = false;
			}
		}

	}

    @Override
    public void drawStacked(ChartPainter painter, ArrayList<ChartSeries> prevSeries) {
        if (series == null || axis == null) {
            return;
        }

        double start = axis.getFirstTick();
        double end = axis.getLastTick();
        double step = axis.step;

        boolean last = false;
        float lastX = 0;
        float upLastY = 0;
        float downLastY = 0;

        painter.setColor(color);

        painter.paint.setStrokeWidth(2);
        Path pathPoly = new Path();

        for (double x = start; x <= end; x += step) {
            if (last && series.hasValueAt(x)) {
                // The top edge includes this series and the bottom edge stops before it: with
                // earlier values totalling 2 and this series at 3, the band runs from 2 to 5.
                double upY = sumUpTo(x, prevSeries, series);
                double downY = sumBefore(x, prevSeries, series);

                float pointX = axis.toX(x) + 0.0F;
                float upPointY = axis.toY(upY);
                float downPointY = axis.toY(downY);

                pathPoly.reset();
                pathPoly.moveTo(lastX, downLastY);
                pathPoly.lineTo(lastX, upLastY);
                pathPoly.lineTo(pointX, upPointY);
                pathPoly.lineTo(pointX, downPointY);
                pathPoly.lineTo(lastX, downLastY);
                painter.fillPath(pathPoly, color);
            }
            // Both edges are stored as the start of the next segment.
            if (series.hasValueAt(x)) {
                double upY = sumUpTo(x, prevSeries, series);
                double downY = sumBefore(x, prevSeries, series);

                lastX = axis.toX(x) + 0.0F;
                upLastY = axis.toY(upY);
                downLastY = axis.toY(downY);
                last = true;
            } else {
                last = false;
            }
        }

    }
	
	@Override
	public void drawPercentStacked(ChartPainter painter, ArrayList<ChartSeries> prevSeries) {
		if (series == null || axis == null) {
			return;
		}

		double start = axis.getFirstTick();
		double end = axis.getLastTick();
		double step = axis.step;
		
		boolean last = false;
		float lastX = 0;
		float upLastY = 0;
		float downLastY = 0;

        painter.setColor(color);

        painter.paint.setStrokeWidth(2);
        Path pathPoly = new Path();

		for (double x = start; !(x > end); x += step) {
			if (last && series.hasValueAt(x)) {
				// Values 2, 3, 5 with this series second give a band from 20 to 50 percent of the
				// absolute total at x.
				double upY = percentUpTo(x, prevSeries, series);
				double downY = percentBefore(x, prevSeries, series);
				
				float pointX = axis.toX(x) + 0.0F;
				float upPointY = axis.toY(upY);
				float downPointY = axis.toY(downY);
				
				pathPoly.reset();
                pathPoly.moveTo(lastX, downLastY);
                pathPoly.lineTo(lastX, upLastY);
                pathPoly.lineTo(pointX, upPointY);
                pathPoly.lineTo(pointX, downPointY);
                pathPoly.lineTo(lastX, downLastY);
                painter.fillPath(pathPoly, color);

			}
			if (series.hasValueAt(x)) {
				double upY = percentUpTo(x, prevSeries, series);
				double downY = percentBefore(x, prevSeries, series);
				
				lastX = axis.toX(x) + 0.0F;
				upLastY = axis.toY(upY);
				downLastY = axis.toY(downY);
				last = true;
			} else {
				last = false;
			}
		}

	}

	@Override
	public float getDefaultWidth() {
		if (axis == null) {
			return 2;
		} else {
			// The width scales with the axis bounds: a width of 400 gives 20.
			return axis.getBounds().width() / 20;
		}
	}

}
