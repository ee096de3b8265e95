/*
 * Draws one series as a polyline through its values at each axis tick, with small filled squares
 * as point markers. Each drawing method walks the ticks from getFirstTick() to getLastTick() by
 * axis.step and remembers the last valued point. A line is drawn only between two consecutively
 * valued ticks, and a valued point followed by a tick without a value always gets a square, so run
 * ends and isolated points stay visible. draw plots raw values, drawStacked plots sumUpTo over the
 * list all, and drawPercentStacked plots percentUpTo.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import java.util.ArrayList;

public class MarkerLineRenderer extends SeriesRenderer {

	/**
	 * When false, only points that end a run get squares; setShowMarkers changes it, and draw may
	 * still turn markers on for a short tick range.
	 */
	protected boolean showMarkers = false;
	
	@Override
	public void draw(ChartPainter painter) {
		if (series == null || axis == null)
			return;
		
		double posx = axis.getFirstTick();
		double maxx = axis.getLastTick();
		double step = axis.step;
		
		float lastx = 0;
		float lasty = 0;
		boolean canMoveTo = false;

		painter.setColor(color);
		painter.paint.setStrokeWidth(2f);
		// Each square extends markSize on every side of the point, so it is plotArea width / 60
		// wide, e.g. 12 pixels for a 720-wide plot area.
		float markSize = axis.plotArea.width() / 120;
		Rect rect = new Rect();
		// Every plotted point is moved right by half the stroke width.
		float halfStrock = strokeWidth / 2.0f;
		boolean markers = showMarkers;
		
		// If the tick range spans at most one step (e.g. first tick 0, last tick 1, step 1), at
		// most two points can be plotted, so every valued point gets a square.
		if (posx + step >= maxx) markers = true;
		while (!(posx > maxx)) {
			if (canMoveTo) {
				// The previous point ends a run here, so it gets a square even when markers are
				// off.
				if (!series.hasValueAt(posx)) {
					rect.set((int) (lastx - markSize), (int) (lasty - markSize), (int) (lastx + markSize), (int) (lasty + markSize));
					painter.fillRect(rect, color);
				} else {
					double val = series.valueAt(posx);
					painter.drawLine(lastx, lasty, axis.toX(posx) + halfStrock, axis.toY(val));
				}
			}
			if (!series.hasValueAt(posx)) {
				canMoveTo = false;
			} else {
				double val = series.valueAt(posx);
				lastx = axis.toX(posx) + halfStrock;
				lasty = axis.toY(val);
				canMoveTo = true;
				if (markers) {
					rect.set((int) (lastx - markSize), (int) (lasty - markSize), (int) (lastx + markSize), (int) (lasty + markSize));
					painter.fillRect(rect, color);
				}
			}
			posx += step;
		}
	}
	
	/**
	 * Unlike draw, it returns early when all is null, and its markers follow showMarkers alone,
	 * with no short-range override.
	 */
	@Override
	public void drawStacked(ChartPainter painter, ArrayList<ChartSeries> all) {
		if (all == null || series == null || axis == null)
			return;
		
		double posx = axis.getFirstTick();
		double maxx = axis.getLastTick();
		double step = axis.step;
		
		boolean canMoveTo = false;
		float lastx = 0;
		float lasty = 0;

		painter.setColor(color);
		painter.paint.setStrokeWidth(2f);
		float markSize = axis.plotArea.width() / 120;
		Rect rect = new Rect();
		float halfStrock = strokeWidth / 2.0f;
		
		while (!(posx > maxx)) {
			if (canMoveTo) {
				if (!series.hasValueAt(posx)) {
					rect.set((int) (lastx - markSize), (int) (lasty - markSize), (int) (lastx + markSize), (int) (lasty + markSize));
					painter.fillRect(rect, color);
				} else {
					double val = sumUpTo(posx, all, series);
					painter.drawLine(lastx, lasty, axis.toX(posx) + halfStrock, axis.toY(val));
				}
			}
			if (!series.hasValueAt(posx)) {
				canMoveTo = false;
			} else {
				double val = sumUpTo(posx, all, series);
				lastx = axis.toX(posx) + halfStrock;
				lasty = axis.toY(val);
				canMoveTo = true;
				if (showMarkers) {
					rect.set((int) (lastx - markSize), (int) (lasty - markSize), (int) (lastx + markSize), (int) (lasty + markSize));
					painter.fillRect(rect, color);
				}
			}
			posx += step;
		}
	}

	/**
	 * Same as drawStacked, but points come from percentUpTo instead of sumUpTo.
	 */
	@Override
	public void drawPercentStacked(ChartPainter painter, ArrayList<ChartSeries> all) {
		if (all == null || series == null || axis == null)
			return;
		
		double posx = axis.getFirstTick();
		double maxx = axis.getLastTick();
		double step = axis.step;
		
		boolean canMoveTo = false;
		float lastx = 0;
		float lasty = 0;
		
		painter.setColor(color);
		painter.paint.setStrokeWidth(2f);
		float markSize = axis.plotArea.width() / 120;
		Rect rect = new Rect();
		float halfStrock = strokeWidth / 2.0f;

		while (!(posx > maxx)) {
			if (canMoveTo) {
				if (!series.hasValueAt(posx)) {
					rect.set((int) (lastx - markSize), (int) (lasty - markSize), (int) (lastx + markSize), (int) (lasty + markSize));
					painter.fillRect(rect, color);
				} else {
					double val = percentUpTo(posx, all, series);
					painter.drawLine(lastx, lasty, axis.toX(posx) + halfStrock, axis.toY(val));
				}
			}
			if (!series.hasValueAt(posx)) {
				canMoveTo = false;
			} else {
				double val = percentUpTo(posx, all, series);
				lastx = axis.toX(posx) + halfStrock;
				lasty = axis.toY(val);
				canMoveTo = true;
				if (showMarkers) {
					rect.set((int) (lastx - markSize), (int) (lasty - markSize), (int) (lastx + markSize), (int) (lasty + markSize));
					painter.fillRect(rect, color);
				}
			}

			posx += step;
		}
	}
	
	/**
	 * One twentieth of the axis bounds width, or 2 without an axis.
	 */
	@Override
	public float getDefaultWidth() {
		return axis == null ? 2 : axis.getBounds().width() / 20;
	}

	public void setShowMarkers(boolean show) {
		showMarkers = show;
	}
	
}
