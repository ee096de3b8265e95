/*
 * Renders one series as a pseudo-3D ribbon across the axis ticks: flat quads are filled between
 * consecutive valued ticks, and slanted faces are shifted along both axes to add depth. Every
 * drawing method walks the ticks from axis.getFirstTick() to axis.getLastTick() by axis.step and
 * keeps the previous valued point in lastx/lasty, plus last2 for a band's lower edge. A tick
 * without a value clears canMoveTo, so the next segment is skipped and gaps split the ribbon. draw
 * fills down to the zero line, and the stacked variants fill between sums or percentages over the
 * series list; drawBarEdges and drawBarsSeriesBoth add the slanted faces that those band fills
 * leave out.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;

import java.util.ArrayList;

public class Bar3DRenderer extends SeriesRenderer {

	/**
	 * Does nothing without both a series and an axis. For each pair of valued neighbouring ticks
	 * it fills up to three pieces: a slanted top face, a front face from the segment down to one
	 * pixel above axis.getZeroY(), and near the last tick a right-end cap. Every point in this
	 * method is moved by offsetY to the right and by offsetY upward in screen coordinates.
	 */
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
		Path path = new Path();
		int edgecolor = axis.darkenLightly(color);
		int facecolor = axis.darkenLightly(color);
		
		// Written as !(posx > maxx) so the last tick itself is included.
		while (!(posx > maxx)) {
			// A segment needs a value at this tick and at the previous one, which canMoveTo
			// records.
			if (canMoveTo && series.hasValueAt(posx)) {
				double val = series.valueAt(posx);
				float curx = axis.toX(posx) + 0;
				float cury = axis.toY(val);
				float deltax = curx - lastx;
				float deltay = cury - lasty;
				if (deltax < 0) deltax = -deltax;
				if (deltay < 0) deltay = -deltay;
				
				// The top face is filled when cury > lasty, or when the segment is wider than it
				// is tall. For example, a step from (10, 50) to (30, 40) has deltax 20 > deltay 10
				// and gets the face, while (10, 50) to (12, 40) has deltax 2 < deltay 10 and does
				// not.
				if ((cury <= lasty && deltax > deltay) || cury > lasty) {
					path.reset();
					path.reset();
					path.moveTo(offsetY + lastx, lasty - offsetY);
					path.lineTo(offsetY + curx, cury-offsetY);
					path.lineTo(offsetY + curx + offsetZ, cury-offsetY - offsetZ);
					path.lineTo(offsetY + lastx + offsetZ, lasty-offsetY - offsetZ);
					path.lineTo(offsetY + lastx, lasty-offsetY);
					if (cury > lasty)
						painter.fillPath(path, facecolor);
					else
						painter.fillPath(path, edgecolor);
				}
				
				// The front quad runs along the segment and down to axis.getZeroY() - 1, with its
				// vertical sides on the two tick positions. It is filled after the top face.
				path.reset();
				path.moveTo(offsetY + lastx, lasty - offsetY);
				path.lineTo(offsetY + curx, cury-offsetY);
				path.lineTo(offsetY + curx, axis.getZeroY() - 1 - offsetY);
				path.lineTo(offsetY + lastx, axis.getZeroY()- 1 - offsetY);
				path.lineTo(offsetY + lastx, lasty - offsetY);
				painter.fillPath(path, color);
				
				// The test passes for every tick within one step of the last tick. With first tick
				// 0, last tick 4 and step 1, it runs at posx 3 and at posx 4, each time closing
				// the ribbon at curx with a face from the point down to the zero line, shifted by
				// offsetZ.
				if (posx + step >= maxx) {
					path.reset();
					path.reset();
					path.moveTo(offsetY + curx, cury-offsetY);
					path.lineTo(offsetY + curx + offsetZ, cury-offsetY - offsetZ);
					path.lineTo(offsetY + curx + offsetZ, axis.getZeroY() - 1 - offsetY - offsetZ);
					path.lineTo(offsetY + curx, axis.getZeroY()-1 - offsetY);
					path.lineTo(offsetY + curx, cury-offsetY);
					painter.fillPath(path, facecolor);
				}
			}
			// Runs for every tick, after any drawing, so the next iteration uses this tick as its
			// left end.
			if (!series.hasValueAt(posx)) {
				canMoveTo = false;
			} else {
				double val = series.valueAt(posx);
				lastx = axis.toX(posx) + 0;
				lasty = axis.toY(val);
				canMoveTo = true;
			}
			
			posx += step;
		}
	}
	
	/**
	 * Fills this series' band of the stack, with the edges taken from sumUpTo and sumBefore over
	 * the list all. Unlike draw, it applies no offsetY shift and draws no top face; only the
	 * right-end cap is added, using axis.getDefaultOffset() as the depth.
	 */
	@Override
	public void drawStacked(ChartPainter painter, ArrayList<ChartSeries> all) {
		if (series == null || axis == null)
			return;
		
		double posx = axis.getFirstTick();
		double maxx = axis.getLastTick();
		double step = axis.step;
		
		boolean canMoveTo = false;
		float offset = axis.getDefaultOffset();
		float lastx = 0;
		float lasty = 0;
		float last2 = 0;

		painter.setColor(color);
		painter.paint.setStrokeWidth(2f);
		Path path = new Path();
		int facecolor = axis.darkenLightly(color);
		
		while (!(posx > maxx)) {
			if (canMoveTo && series.hasValueAt(posx)) {
				double val = sumUpTo(posx, all, series);
				double val2 = sumBefore(posx, all, series);
				float curx = axis.toX(posx) + 0;
				float cury = axis.toY(val);
				float cury2 = axis.toY(val2);
				
				// The quad goes lower-left, upper-left, upper-right, lower-right and back, so its
				// vertical sides sit on the two ticks.
				path.reset();
				path.moveTo(lastx, last2);
				path.lineTo(lastx, lasty);
				path.lineTo(curx, cury);
				path.lineTo(curx, cury2);
				path.lineTo(lastx, last2);
				painter.fillPath(path, color);
				
				// Same cap rule as in draw: it is drawn at every tick within one step of the last
				// tick.
				if (posx + step >= maxx) {
					path.reset();
					path.reset();
					path.moveTo(curx, cury);
					path.lineTo(curx + offset, cury-offset);
					path.lineTo(curx + offset, cury2 - offset);
					path.lineTo(curx, cury2);
					path.lineTo(curx, cury);
					painter.fillPath(path, facecolor);
				}
				
			}
			if (!series.hasValueAt(posx)) {
				canMoveTo = false;
			} else {
				double val = sumUpTo(posx, all, series);
				double val2 = sumBefore(posx, all, series);
				lastx = axis.toX(posx) + 0;
				lasty = axis.toY(val);
				last2 = axis.toY(val2);
				canMoveTo = true;
			}
			posx += step;
		}
	}
	
	/**
	 * Adds slanted faces along the upper (sumUpTo) and lower (sumBefore) edges of this series'
	 * band, using axis.getDefaultOffset() as the depth. It fills no front quads and no caps; those
	 * come from drawStacked.
	 */
	public void drawBarEdges(ChartPainter painter, ArrayList<ChartSeries> all) {
		if (series == null || axis == null)
			return;
		
		double posx = axis.getFirstTick();
		double maxx = axis.getLastTick();
		double step = axis.step;
		float offset = axis.getDefaultOffset();
		
		boolean canMoveTo = false;
		float lastx = 0;
		float lasty = 0;
		float last2 = 0;

		painter.setColor(color);
		painter.paint.setStrokeWidth(2f);
		Path path = new Path();
		int edgecolor = axis.darkenLightly(color);
		int facecolor = axis.darkenLightly(color);
		
		while (!(posx > maxx)) {
			if (canMoveTo && series.hasValueAt(posx)) {
				// The top uses the running sum, while the bottom uses
				// sumBefore.
				double val = sumUpTo(posx, all, series);
				double val2 = sumBefore(posx, all, series);
				float curx = axis.toX(posx) + 0;
				float cury = axis.toY(val);
				float cury2 = axis.toY(val2);
				float deltax, deltay;
				
				// Faces are drawn only at ticks where hasAdjacentSeries reports true.
				if (hasAdjacentSeries(posx, all, series)) {
					deltax = curx - lastx;
					deltay = cury - lasty;
					if (deltax < 0) deltax = -deltax;
					if (deltay < 0) deltay = -deltay;
					// Same rule as in draw: the upper face is filled when cury > lasty, or when
					// the segment is wider than it is tall.
					if ((cury <= lasty && deltax > deltay) || cury > lasty) {
						path.reset();
						path.moveTo(lastx, lasty);
						path.lineTo(curx, cury);
						path.lineTo(curx + offset, cury-offset);
						path.lineTo(lastx + offset, lasty-offset);
						path.lineTo(lastx, lasty);
						if (cury > lasty)
							painter.fillPath(path, facecolor);
						else
							painter.fillPath(path, edgecolor);
					}
					if ((cury2 <= last2 && deltax > cury2 - last2) || cury2 > last2) {
						path.reset();
						path.moveTo(lastx, last2);
						path.lineTo(curx, cury2);
						path.lineTo(curx + offset, cury2 - offset);
						path.lineTo(lastx + offset, last2 - offset);
						path.lineTo(lastx, last2);
						if (cury2 > last2)
							painter.fillPath(path, facecolor);
						else
							painter.fillPath(path, edgecolor);
					}
				}
				
			}
			if (!series.hasValueAt(posx)) {
				canMoveTo = false;
			} else {
				double val = sumUpTo(posx, all, series);
				double val2 = sumBefore(posx, all, series);
				lastx = axis.toX(posx) + 0;
				lasty = axis.toY(val);
				last2 = axis.toY(val2);
				canMoveTo = true;
			}
			
			posx += step;
		}

	}
	
	/**
	 * Same shapes as drawStacked, but the band edges come from percentUpTo and percentBefore
	 * instead of the sums.
	 */
	@Override
	public void drawPercentStacked(ChartPainter painter,
			ArrayList<ChartSeries> all) {
		if (series == null || axis == null)
			return;
		
		double posx = axis.getFirstTick();
		double maxx = axis.getLastTick();
		double step = axis.step;
		
		boolean canMoveTo = false;
		float offset = axis.getDefaultOffset();
		float lastx = 0;
		float lasty = 0;
		float last2 = 0;

		painter.setColor(color);
		painter.paint.setStrokeWidth(2f);
		Path path = new Path();
		int facecolor = axis.darkenLightly(color);
		
		while (!(posx > maxx)) {
			if (canMoveTo && series.hasValueAt(posx)) {
				double val = percentUpTo(posx, all, series);
				double val2 = percentBefore(posx, all, series);
				float curx = axis.toX(posx) + 0;
				float cury = axis.toY(val);
				float cury2 = axis.toY(val2);
				
				path.reset();
				path.moveTo(lastx, last2);
				path.lineTo(lastx, lasty);
				path.lineTo(curx, cury);
				path.lineTo(curx, cury2);
				path.lineTo(lastx, last2);
				painter.fillPath(path, color);
				
				if (posx + step >= maxx) {
					path.reset();
					path.reset();
					path.moveTo(curx, cury);
					path.lineTo(curx + offset, cury-offset);
					path.lineTo(curx + offset, cury2 - offset);
					path.lineTo(curx, cury2);
					path.lineTo(curx, cury);
					painter.fillPath(path, facecolor);
				}
				
			}
			if (!series.hasValueAt(posx)) {
				canMoveTo = false;
			} else {
				double val = percentUpTo(posx, all, series);
				double val2 = percentBefore(posx, all, series);
				lastx = axis.toX(posx) + 0;
				lasty = axis.toY(val);
				last2 = axis.toY(val2);
				canMoveTo = true;
			}
			
			posx += step;
		}
	}
	
	/**
	 * Same faces as drawBarEdges, but along the percentUpTo and percentBefore edges that
	 * drawPercentStacked fills.
	 */
	public void drawBarsSeriesBoth(ChartPainter painter, ArrayList<ChartSeries> all) {
		if (series == null || axis == null)
			return;
		
		double posx = axis.getFirstTick();
		double maxx = axis.getLastTick();
		double step = axis.step;
		float offset = axis.getDefaultOffset();
		
		boolean canMoveTo = false;
		float lastx = 0;
		float lasty = 0;
		float last2 = 0;

		painter.setColor(color);
		painter.paint.setStrokeWidth(2f);
		Path path = new Path();
		int edgecolor = axis.darkenLightly(color);
		int facecolor = axis.darkenLightly(color);
		
		while (!(posx > maxx)) {
			if (canMoveTo && series.hasValueAt(posx)) {
				double val = percentUpTo(posx, all, series);
				double val2 = percentBefore(posx, all, series);
				float curx = axis.toX(posx) + 0;
				float cury = axis.toY(val);
				float cury2 = axis.toY(val2);
				float deltax, deltay;
				
				if (hasAdjacentSeries(posx, all, series)) {
					deltax = curx - lastx;
					deltay = cury - lasty;
					if (deltax < 0) deltax = -deltax;
					if (deltay < 0) deltay = -deltay;
					if ((cury <= lasty && deltax > deltay) || cury > lasty) {
						path.reset();
						path.moveTo(lastx, lasty);
						path.lineTo(curx, cury);
						path.lineTo(curx + offset, cury-offset);
						path.lineTo(lastx + offset, lasty-offset);
						path.lineTo(lastx, lasty);
						if (cury > lasty)
							painter.fillPath(path, facecolor);
						else
							painter.fillPath(path, edgecolor);
					}
					if ((cury2 <= last2 && deltax > cury2 - last2) || cury2 > last2) {
						path.reset();
						path.moveTo(lastx, last2);
						path.lineTo(curx, cury2);
						path.lineTo(curx + offset, cury2 - offset);
						path.lineTo(lastx + offset, last2 - offset);
						path.lineTo(lastx, last2);
						if (cury2 > last2)
							painter.fillPath(path, facecolor);
						else
							painter.fillPath(path, edgecolor);
					}
				}
				
			}
			if (!series.hasValueAt(posx)) {
				canMoveTo = false;
			} else {
				double val = percentUpTo(posx, all, series);
				double val2 = percentBefore(posx, all, series);
				lastx = axis.toX(posx) + 0;
				lasty = axis.toY(val);
				last2 = axis.toY(val2);
				canMoveTo = true;
			}
			
			posx += step;
		}

	}
	
	/**
	 * True for this renderer, whatever series it holds.
	 */
	@Override
	public boolean isStacked() {
		return true;
	}

	/**
	 * Falls back to 2 without an axis; otherwise it is one twelfth of the plot area width, e.g. 60
	 * for a 720-wide plot area.
	 */
	@Override
	public float getDefaultWidth() {
		return axis != null ? axis.plotArea.width()/12 : 2;
	}

	
}
