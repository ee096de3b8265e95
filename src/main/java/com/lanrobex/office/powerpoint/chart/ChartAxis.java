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
	public double evaluate(SeriesCollection series);

	public int getAxisId();

	public int getCrossAxisId();

	public TypefaceSpec resolveMajorGridline(ChartOptions options);

	public String format(double value);

	public TypefaceSpec resolveMinorGridline(ChartOptions options);

	/**
	 * The range depends on the series passed in, so it may differ from call to call for the same
	 * axis.
	 */
	public AxisScale.ScaleRange render(SeriesCollection series);

	public AxisPosition getAxisPosition();

	public boolean isDeleted();

	/**
	 * Returns the object describing the scale of this axis.
	 */
	@Deprecated
	public AxisScale getScaler();

	/**
	 * Returns the cross mode of this axis.
	 */
	public AxisScale.CrossMode getTickLabelPosition();

	public boolean isMajorGridlineFilled();

	public PropertyChain getMajorGridlineChain();

	public boolean isMinorGridlineFilled();

	public PropertyChain getMinorGridlineChain();

	public AxisScale.TickPosition getMajorTickPosition();

	public AxisScale.TickPosition getMinorTickPosition();

}
