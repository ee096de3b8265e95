package com.lanrobex.sdk.view.excel.chart;

import java.util.ArrayList;

/**
 * The ChartSeries object contains a label and points for plotting values.
 */

public class ChartSeries {

	/** The labels for the categories */
	protected ArrayList<String> labels = null;

	/** Color index to use for points that have no assigned color */
	protected int defaultIndex = -1;

	public final static int UNSET_INDEX = -1;

	/** The color indexes of the points */
	protected int[] pointIndexes = null;

	/** Range of X values for series */
	protected double maxX = 0;

	/** Range of X values for series */
	protected double minX = 0;

	/** Range of values for series */
	protected double maxValue = 0;

	/** Range of values for series */
	protected double minValue = 0;

	/**
	 * The title for the series (may be null, which implies there is no series
	 * title)
	 */
	String title = null;

	/** True if one or more data points have values in the chart. */
	protected boolean hasValues = false;

	/** The renderer */
	protected SeriesRenderer axis;

	protected ArrayList<DataPoint> points = new ArrayList<DataPoint>();

	/** Constructor */

	public ChartSeries() {
		points.add(new DataPoint(1));
		points.add(new DataPoint(2));
		points.add(new DataPoint(3));
		points.add(new DataPoint(4));
		points.add(new DataPoint(5));
	}

	/** Allocates label space */

	protected void allocateLabels(int count) {
		// Replaces any existing labels; every slot starts null until setLabel fills it.
		labels = new ArrayList<String>();
		for (int i = 0; i < count; i++)
			labels.add(null);
	}

	/**
	 * Allocates space for the points.
	 * 
	 * @param count
	 *            The number of points to allocate.
	 */

	protected void allocatePoints(int count) {
		// New points have hasValue false, so hasValueAt is false until setValue is called for a
		// slot.
		points = new ArrayList<DataPoint>();
		for (int i = 0; i < count; i++) {
			DataPoint point = new DataPoint();
			points.add(point);
		}
	}

	public SeriesRenderer getAxis() {
		return axis;
	}

	/**
	 * Gets the category for the data point at the specified category index.
	 * 
	 * @return The category label for the point, or null if there is no
	 *         label
	 */

	public String labelAt(double categoryIndex) {
		String label = null;
		if (categoryIndex >= minX && categoryIndex <= maxX && labels != null) {
			// Rounds to the nearest slot, for example minX 1 and index 2.6 give pos 2.
			int pos = (int) (0.5 + (categoryIndex - minX));
			if (pos < labels.size()) {
				label = labels.get(pos);
			}
		}
		return label;
	}

	/**
	 * @return The default index to use for points that have no assigned color
	 */
	
	public int getDefaultIndex(){
		return defaultIndex;
	}

	/**
	 * Gets the color index of the point at the specified category index. If
	 * there is no point, returns the default index.
	 * 
	 * @return The color index of the point, or the default index if there is no
	 *         point.
	 */

	public int indexAt(double categoryIndex) {

		// In every case where no nonzero point color exists, the result is defaultIndex.
		int colorIndex = defaultIndex;
		if (pointIndexes != null) {
			if (hasValueAt(categoryIndex)) {
				int pos = (int) (categoryIndex - minX);
				if (pos>=0) {
					if (pos < pointIndexes.length) {
						colorIndex = pointIndexes[pos];
						// A stored 0 means the point has no assigned color.
						if (colorIndex == 0) {
							colorIndex = defaultIndex;
						}
					}else{
						colorIndex = defaultIndex;
					}
				}else{
					colorIndex = defaultIndex;
				}
			}else{
				colorIndex = defaultIndex;
			}
		}else{
			colorIndex = defaultIndex;
		}

		return colorIndex;
	}

	/**
	 * Resolves the index to use for coloring.
	 * 
	 * @param categoryIndex
	 *            The category index of the point being colored
	 * @param chart
	 *            Used to get the color index if the point does not have an
	 *            assigned index
	 */

	public int resolveIndex(double categoryIndex, AbstractChart chart) {
		// Returns 0 when chart is null.
		int colorIndex = 0;
		if (chart != null) {
			// The chart color is chosen by the offset from minX, while the point lookup below uses
			// the raw index.
			double tempIndex = categoryIndex - this.minX;
			if (pointIndexes != null) {
				if (hasValueAt(categoryIndex)) {
					// pointIndexes is read by the absolute category index, not by the offset from
					// minX.
					int pos = (int) categoryIndex;
					if (pos>=0) {
						if (pos < pointIndexes.length) {
							colorIndex = pointIndexes[pos];
							if (colorIndex == 0) {
								colorIndex = chart.getColor((int) tempIndex);
							}
						}else{
							colorIndex = chart.getColor((int) tempIndex);
						}
					}else{
						colorIndex = chart.getColor((int) tempIndex);
					}
				}else{
					colorIndex =  chart.getColor((int) tempIndex);
				}
			}else{
				colorIndex = chart.getColor((int) tempIndex);
			}
		}		
		
		return colorIndex;
	}

	/**
	 * Gets the title for marking the series
	 * 
	 * @return The title string, or null if undefined.
	 */

	public String getTitle() {
		return title;
	}

	/**
	 * Gets the value for the specified category index (the X values of the
	 * points).
	 * 
	 * @param categoryIndex
	 *            The category index
	 * @return The value for that index, or 0 if no value
	 */

	public double valueAt(double categoryIndex) {
		if (categoryIndex >= minX && categoryIndex <= maxX && points != null) {
			// Truncates toward zero, for example minX 1 and index 2.6 give pos 1; labelAt rounds
			// instead.
			int pos = (int) (categoryIndex - minX);
			if (pos < points.size()) {
				DataPoint point = points.get(pos);
				if (point != null) {
					return point.value;
				}
			}
		}
		return 0;
	}

	public void clear() {

	}

	/** Returns TRUE if the series had a value at the specified index */

	public boolean hasValueAt(double categoryIndex) {
		
		// Out of range or missing points report false rather than throwing.
		if (categoryIndex >= minX && categoryIndex <= maxX && points != null) {
			int pos = (int) (categoryIndex - minX);
			if (pos < points.size()) {
				DataPoint point = points.get(pos);
				if (point != null && point.hasValue) {
					return true;
				}
			}
		}
		return false;

	}

	/**
	 * Returns the maximum X value for the series
	 * 
	 * @return The highest X value
	 */

	public double getMaxX() {
		return maxX;
	}

	/**
	 * Returns the highest value for the point series (the highest Y value)
	 * 
	 * @return The highest value
	 */

	public double getMaxValue() {
		return maxValue;
	}

	/** Returns the minimum X value for the series */

	public double getMinX() {
		return minX;
	}

	/** Returns the minimum number value for the series */

	public double getMinValue() {
		return minValue;
	}

	/** Sets the label for the specified category */

	protected void setLabel(int pointIndex, String categoryLabel) {
		// Indexes outside the allocated labels are ignored without error.
		if (pointIndex >= 0 && labels != null && pointIndex < labels.size()) {
			String newLabel = null;
			if (categoryLabel != null) {
				newLabel = new String(categoryLabel);
			}
			labels.set(pointIndex, newLabel);
		}
	}

	/**
	 * Sets the default index to use when the point does not have an assigned
	 * color index
	 * 
	 * @param defaultIndex
	 *            The index to use
	 */

	public void setDefaultIndex(int defaultIndex) {
		this.defaultIndex = defaultIndex;
	}

	/**
	 * Sets the renderer. The renderer for a series must be set.
	 * 
	 * @param axis
	 *            The renderer to use for the series
	 */

	public void setAxis(SeriesRenderer axis) {
		if (axis == null) {
			// A null renderer is rejected before the series is linked to it.
			throw new AssertionError();
		}
		this.axis = axis;
		// The renderer gets a back-reference to this series and the current default color.
		this.axis.setSeries(this);
		this.axis.setColor(defaultIndex);
	}

	/**
	 * Sets the title for the series. A null title is ignored.
	 * 
	 * @param title
	 *            The title
	 */

	public void setTitle(String title) {
		// A null title keeps the previous title.
		if (title != null) {
			this.title = title;
		}
	}

	/** Sets the chart range in X values */

	public void setRange(double minX, double maxX) {
		this.minX = minX;
		this.maxX = maxX;
	}

	/** Sets the number value for the point */

	protected void setValue(int pointIndex, double value) {
		// Indexes outside the allocated points are ignored, and min and max are not updated.
		if (pointIndex >= 0 && points != null && pointIndex < points.size()) {
			DataPoint point = points.get(pointIndex);
			point.setValue(value);
			if (hasValues) {
				if (value < minValue) {
					minValue = value;
				}
				if (value > maxValue) {
					maxValue = value;
				}
			} else {
				hasValues = true;
				maxValue = value;
				minValue = value;
			}
		}
	}

}
