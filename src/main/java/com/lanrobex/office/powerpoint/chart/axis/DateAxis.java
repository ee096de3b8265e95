/*
 * Holds date-axis settings in property2 holders that are created with the object and never
 * replaced, so the getters always have a holder to read. The nested builder writes plain values
 * into those holders on the options object the base builder holds, cast to DateAxis. Rendering
 * consults none of the date settings and asks the shared scaler for the same evenly spaced
 * category scale that AxisLabels uses.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.property2.BooleanProperty;
import com.lanrobex.office.powerpoint.property2.DoubleProperty;
import com.lanrobex.office.powerpoint.property2.EnumProperty;
import com.lanrobex.office.powerpoint.property2.IntegerProperty;
import com.lanrobex.office.powerpoint.chart.AxisScale;
import com.lanrobex.office.powerpoint.chart.ChartAxis;

public class DateAxis extends AxisOptions {

	private BooleanProperty enabled = BooleanProperty.create();
	private IntegerProperty interval = IntegerProperty.create();
	/**
	 * All three unit holders are built the same way, with DateUnit.Days passed to create.
	 */
	private EnumProperty<DateUnit> baseUnit = EnumProperty.create(null,
			DateUnit.Days);
	private DoubleProperty minimum = DoubleProperty.create();
	private EnumProperty<DateUnit> maxUnit = EnumProperty.create(null,
			DateUnit.Days);
	private DoubleProperty maximum = DoubleProperty.create();
	private EnumProperty<DateUnit> majorUnit = EnumProperty.create(null,
			DateUnit.Days);

	protected DateAxis(int categoryAxisId, int valueAxId,ChartAxis.AxisPosition axisPosition) {
		super(categoryAxisId, valueAxId,axisPosition);
	}

	public boolean isEnabled() {
		return enabled.get();
	}

	public int getInterval() {
		return interval.get();
	}

	public DateUnit getBaseUnit() {
		return baseUnit.get();
	}

	public double getMinimum() {
		return minimum.get();
	}

	public DateUnit getMaxUnit() {
		return maxUnit.get();
	}

	public double getMaximum() {
		return maximum.get();
	}

	public DateUnit getMajorUnit() {
		return majorUnit.get();
	}

	@Override
	public AxisScale.ScaleRange render(SeriesCollection series) {
		return ((AxisScaler) super.getScaler()).buildCategoryScale(series);
	}

	public enum DateUnit {
		Days, Months, Years
	}


	/**
	 * Unlike AxisLabelsBuilder, setters take plain values and call setValue on the existing
	 * holders instead of swapping in new wrappers.
	 */
	public static class DateAxisBuilder extends Builder {

		public DateAxisBuilder(int categoryAxXId, int valueAxId,ChartAxis.AxisPosition axisPosition) {
			super(categoryAxXId, valueAxId,axisPosition);
		}

		public DateAxisBuilder setEnabled(boolean enabled) {
			((DateAxis) options).enabled.setValue(enabled);
			return this;
		}

		public DateAxisBuilder setInterval(int units) {
			((DateAxis) options).interval.setValue(units);
			return this;
		}

		public DateAxisBuilder setBaseUnit(DateUnit unit) {
			((DateAxis) options).baseUnit.setValue(unit);
			return this;
		}

		public DateAxisBuilder setMinimum(double min) {
			((DateAxis) options).minimum.setValue(min);
			return this;
		}

		public DateAxisBuilder setMaxUnit(DateUnit unit) {
			((DateAxis) options).maxUnit.setValue(unit);
			return this;
		}

		public DateAxisBuilder setMaximum(double max) {
			((DateAxis) options).maximum.setValue(max);
			return this;
		}

		public DateAxisBuilder setMajorUnit(DateUnit unit) {
			((DateAxis) options).majorUnit.setValue(unit);
			return this;
		}

		protected DateAxis createDateAxis(int catAxXId, int valAxID,ChartAxis.AxisPosition axisPosition) {
			return new DateAxis(catAxXId, valAxID,axisPosition);
		}

		/**
		 * Overrides the base builder's factory hook; createDateAxis is the point a subclass
		 * builder overrides to return its own DateAxis subtype.
		 */
		@Override
		protected AxisOptions create(int catAxXId, int valAxID,ChartAxis.AxisPosition axisPosition) {
			return createDateAxis(catAxXId, valAxID,axisPosition);
		}
	}
}
