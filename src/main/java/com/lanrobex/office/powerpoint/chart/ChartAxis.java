package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.fonttype.TypefaceSpec;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;

public interface ChartAxis {
	public enum AxisPosition {
		Left, Top, Right, Bottom
	}

	/**
	 * Maps a category to a position along the axis.
	 *
	 * @param series
	 */
	public double getPosition(SeriesCollection series);

	public int getLabelCount();

	public int getCategoryCount();

	public TypefaceSpec getLabelTypeface(ChartOptions options);

	public String formatValue(double value);

	public TypefaceSpec getTitleTypeface(ChartOptions options);

	/**
	 * The range depends on the series passed in, so it may differ from call to call for the same
	 * axis.
	 */
	public AxisScale.ScaleRange getScaleRange(SeriesCollection series);

	public AxisPosition getAxisPosition();

	/**
	 * Returns whether or not the actual axis line should be drawn.
	 */
	public boolean isVisible();

	/**
	 * Returns the object describing the scale of this axis.
	 */
	@Deprecated
	public AxisScale getScale();

	/**
	 * Returns the cross mode of this axis.
	 */
	public AxisScale.CrossMode getCrossMode();

	/**
	 * Returns whether or not this axis has a title set.
	 */
	public boolean hasTitle();

	/**
	 * Returns the property chain for the base text style.
	 */
	public PropertyChain getTextStyle();

	/**
	 * Only major gridlines are exposed here; minor gridlines have no query.
	 */
	public boolean hasMajorGridlines();

	public PropertyChain getMinorTextStyle();

	public AxisScale.TickPosition getMajorTickPosition();

	public AxisScale.TickPosition getMinorTickPosition();

}
