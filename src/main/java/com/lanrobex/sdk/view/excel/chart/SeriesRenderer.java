/*
 * Base class for drawing one ChartSeries against an AbstractChart axis through a ChartPainter; its
 * three draw modes do nothing here, and subclasses override them. It holds the series, axis, color
 * and stroke settings given by setters. It also supplies helpers that walk an ordered list of
 * series at one x value to find where a series sits in a stack, either as a running sum or as a
 * percentage of the absolute total.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Color;

import java.util.ArrayList;

public class SeriesRenderer {

	protected boolean visible = false;
	protected int color = Color.BLACK;
	protected float strokeWidth = 1;
	protected ChartSeries series = null;
	protected AbstractChart axis = null;
	protected float offsetX = 0;
	protected float offsetY = 0;
	protected float offsetZ = 0;

	
	public void draw(ChartPainter painter) {
		
	}

	public void drawStacked(ChartPainter painter, ArrayList<ChartSeries> prevSeries) {
		
	}

	public void drawPercentStacked(ChartPainter painter, ArrayList<ChartSeries> prevSeries) {
		
	}

	/**
	 * Sums the values at x of the entries listed before current and skips nulls; if current is
	 * absent, every entry is added. Values 2, 3, 4 with current second give 2.
	 */
	protected double sumBefore(double x, ArrayList<ChartSeries> prevSeries, ChartSeries current) {
		double sum = 0;
		if (prevSeries != null) {
			int count = prevSeries.size();
			for (int i = 0; i < count; i++) {
				ChartSeries series = prevSeries.get(i);
				if (series == current) {
					return sum;
				}
				sum = (series != null) ? sum + series.valueAt(x) : sum;
			}
		}
		return sum;
	}

	/**
	 * The numerator is the signed sum of the entries before current, and the denominator is the
	 * absolute sum of all entries, including those after current. Values 2, 3, 5 with current
	 * second give 100 * 2 / 10 = 20; values -2, 3 give -40.
	 */
	protected double percentBefore(double x, ArrayList<ChartSeries> prevSeries, ChartSeries current) {
		double sum = 0;
		double sub = 0;
		if (prevSeries != null) {
			int count = prevSeries.size();
			boolean stop = false;
			for (int i = 0; i < count; i++) {
				ChartSeries series = prevSeries.get(i);
				if (series == current) {
					stop = true;
				}
				if (series != null) {
					double value = series.valueAt(x);
					if (!stop) {
						sub += value;
					}
					if (value < 0) {
						value = -value;
					}
					sum += value;
				}
			}
			// With an empty list, or all values zero, the share is zero.
			return (sum == 0) ? 0 : 100.0 * sub / sum;
		}
		// A null list gives 0.
		return sum;
	}

	/**
	 * Like sumBefore, but includes current itself: values 2, 3, 4 with current second give 5.
	 */
	protected double sumUpTo(double x, ArrayList<ChartSeries> prevSeries, ChartSeries current) {
		double sum = 0;
		if (prevSeries != null) {
			int count = prevSeries.size();
			for (int i = 0; i < count; i++) {
				ChartSeries series = prevSeries.get(i);
				if (series != null) {
					sum += series.valueAt(x);
				}
				if (series == current) {
					return sum;
				}
			}
		}
		return sum;
	}

	protected double percentUpTo(double x, ArrayList<ChartSeries> prevSeries, ChartSeries current) {
		double sum = 0;
		double sub = 0;
		if (prevSeries != null) {
			int count = prevSeries.size();
			boolean stop = false;
			for (int i = 0; i < count; i++) {
				ChartSeries series = prevSeries.get(i);
				if (series != null) {
					double value = series.valueAt(x);
					if (!stop) {
						sub += value;
					}
					if (value < 0) {
						value = -value;
					}
					sum += value;
				}
				// The flag is set after current's value is added, so that value counts; values 2,
				// 3, 5 with current second give 50.
				if (series == current) {
					stop = true;
				}
			}
			return (sum == 0) ? 0 : 100.0 * sub / sum;
		}
		return sum;
	}

	// true when current is the last series stacked on its side (positive or negative) at x
	protected boolean hasAdjacentSeries(double x, ArrayList<ChartSeries> prevSeries, ChartSeries current) {
		ChartSeries lastUp = null;
		ChartSeries lastDown = null;
		if (prevSeries != null) {
			int count = prevSeries.size();
			if (current.hasValueAt(x)) {
				double value = current.valueAt(x);
				for (int i = 0; i < count; i++) {
					ChartSeries neibor = prevSeries.get(i);
					if (neibor != null && neibor.hasValueAt(x)) {
						double neiborY = neibor.valueAt(x);
						if (value >= 0 && neiborY >= 0) {
							lastUp = neibor;
						}
						if (value < 0 && neiborY < 0) {
							lastDown = neibor;
						}
					}
				}
				return (lastUp == current) ? true : (lastDown == current);
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Compares the final entry by identity; a null list counts as last.
	 */
	protected boolean isLastSeries(ArrayList<ChartSeries> series, ChartSeries current) {
		if (series != null) {
			ChartSeries last = series.get(series.size() - 1);
			return last == current;
		}
		return true;
	}

	public boolean isStacked() {
		return false;
	}

	public float getDefaultWidth() {
		return 5;
	}

	public void setColor(int color) {
		this.color = color;
	}
	
	public void setStrokeWidth(float width) {
		this.strokeWidth = width;
	}
	
	public void setSeries(ChartSeries series) {
		this.series = series;
	}
	
	public void setAxis(AbstractChart axis) {
		this.axis = axis;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public void setOffsetZ(float offsetZ) {
		this.offsetZ = offsetZ;
	}

	public boolean isVisible() {
		return visible;
	}
	
}
