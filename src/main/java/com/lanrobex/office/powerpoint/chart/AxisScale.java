package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;

import java.util.Iterator;

/**
 * A representation of the scale of a chart axis.
 */
public interface AxisScale {
	public enum ScaleOrder {
		MinMax, MaxMin
	}

	public enum CrossMode {
		None, NextTo, High, Low
	}

	/**
	 * Tick iterators are returned fresh per call in the contract, with one value per tick.
	 */
	public interface ScaleRange {
		public double getMin();

		public double getMax();

		/**
		 * @return Tick values for the axis, one for every major tick.
		 */
		public Iterator<Double> majorTickIterator();

		/**
		 * @return Tick values for the axis, one for every minor tick.
		 */
		public Iterator<Double> minorTickIterator();
	}

	public enum TickPosition {
		None, Cross, In, Out
	}

	/**
	 * Returns the range of the scale for the given values.
	 * 
	 * @param series
	 */
	public ScaleRange computeScale(SeriesCollection series);

	/**
	 * The From, Between and To variants pin the minimum, both ends, or the maximum respectively.
	 */
	public ScaleRange computeScaleWithStep(SeriesCollection series, double minimum);

	public ScaleRange computeScaleWithRange(SeriesCollection series, double minimum, double maximum);

	/**
	 * Returns the order of this scale.
	 * 
	 * @return The order of this scale
	 */
	public ScaleOrder getScaleMode();

	public ScaleRange computeScaleWithBase(SeriesCollection series, double maximum);
}
