/*
 * Computes axis scales: a category scale with one major tick per category boundary and a minor
 * tick at each midpoint, and value scales built from the maximum and minimum over all series. Each
 * value-scale method reads three numeric overrides from the geometry property provider; a
 * logarithmic base wins over everything and gives power-of-base majors and multiple-of-power
 * minors. Otherwise user max and min are kept as given, and a missing end is padded by 5% of the
 * span and snapped to the major step. The four value-scale methods differ only in where the major
 * and minor steps come from.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.AxisScale;
import com.lanrobex.office.powerpoint.chart.SeriesRenderer;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.ShapeGeometryProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AxisScaler implements AxisScale {

	/**
	 * Looked up by numeric id on each scale computation rather than cached here.
	 */
	private ShapeGeometryProperties provider;

	public AxisScaler(ShapeGeometryProperties provider) {
		this.provider = provider;
	}

	@Override
	public ScaleOrder getScaleMode() {
		// Reads property 3302 as the ScaleOrder, with MinMax when absent; the raw EnumValue means
		// a value of another enum type fails only at the ScaleOrder cast.
		EnumValue scale = (EnumValue) provider
				.getProperty(3302);
		return (scale != null ? (ScaleOrder) scale.getValue() : ScaleOrder.MinMax);
	}

	/**
	 * Example: 3 categories give max 3, min 0, majors 0,1,2,3 and minors 0.5,1.5,2.5, so n
	 * categories yield n+1 majors and n minors; with none, majors hold only 0 and minors are
	 * empty.
	 */
	public ScaleRange buildCategoryScale(SeriesCollection series) {

		List<Double> majorList = new ArrayList<Double>();
		List<Double> minorList = new ArrayList<Double>();

		double scale = series.getLongestCategories().length;
		for (double d = 0; d <= scale; d = d + 1) {
			majorList.add(d);
			double unit = d + 0.5;
			if (d != scale) {
				minorList.add(unit);
			}
		}
		return new ScaleResult(scale, 0, majorList, minorList, null);
	}

	@Override
	public ScaleRange computeScale(SeriesCollection series) {

		// With no series, max stays -Double.MAX_VALUE and min stays Double.MAX_VALUE, so the
		// helpers below get an inverted range.
		double max = maxValue(series);
		double min = minValue(series);
		// property ids: 3301 logarithmic base, 3303 maximum, 3304 minimum
		DoubleValue mainBase = (DoubleValue) provider
				.getProperty(3301);
		DoubleValue mainMax = (DoubleValue) provider
				.getProperty(3303);
		DoubleValue mainMin = (DoubleValue) provider
				.getProperty(3304);

		double maxNice, minNice, delta;
		List<Double> majorList;
		List<Double> minorList;

		// The log branch skips all linear logic: max defaults to the first power of the base at or
		// above the data max, min defaults to 1, and both tick lists ignore min. Example: base 10,
		// data max 350 gives max 1000, majors 1,10,100,1000 and minors 1..9, 10..90, 100..900.
		if (mainBase != null) {
			double mainBaseValue = mainBase.getValue();

			if (mainMax != null) {
				maxNice = mainMax.getValue();
			} else {
				maxNice = nextPowerOf(max, mainBaseValue);
			}

			if (mainMin != null) {
				minNice = mainMin.getValue();
			} else {
				minNice = getUnitScale(mainBaseValue);
			}

			majorList = buildPowerSeries(maxNice, mainBaseValue);
			minorList = buildMultipleSeries(maxNice,
					mainBaseValue);
			return new ScaleResult(maxNice, minNice, majorList, minorList,
					mainBaseValue);
		}

		// Fully automatic case: the step comes from the data span, then each end is padded and
		// snapped to it. Example: data 0..47 gives step 10, min 0, max 50, majors 0,10,...,50 and
		// minors every 2.
		if (mainMax == null && mainMin == null) {
			delta = computeNiceStep(max, min);
			
			minNice = computeNiceMin(max, min, delta);
			maxNice = computeNiceMax(max, min, delta);

			majorList = buildTickPositions(maxNice, minNice, delta);
			minorList = buildTickValues(maxNice, minNice, delta / 5);
		} else {
			// Both ends given: they are used unchanged and the step is derived from them rather
			// than from the data.
			if (mainMin != null && mainMax != null) {
				minNice = mainMin.getValue();
				maxNice = mainMax.getValue();
				delta = computeNiceStep(maxNice, minNice);
				majorList = buildTickPositions(maxNice, minNice, delta);
				minorList = buildTickValues(maxNice, minNice, delta / 5);
			} else if (mainMin == null && mainMax != null) {
				maxNice = mainMax.getValue();
				delta = computeNiceStep(maxNice, min);
				minNice = computeNiceMin(maxNice, min, delta);
				majorList = buildTickPositions(maxNice, minNice, delta);
				minorList = buildTickValues(maxNice, minNice, delta / 5);
			} else if (mainMin != null && mainMax == null) {
				minNice = mainMin.getValue();
				delta = computeNiceStep(max, minNice);
				maxNice = computeNiceMax(max, minNice, delta);

				majorList = buildTickPositions(maxNice, minNice, delta);
				minorList = buildTickValues(maxNice, minNice, delta / 5);
			} else {
				throw new RuntimeException("Unreachable state");
			}
		}

		return new ScaleResult(maxNice, minNice, majorList, minorList, null);
	}

	@Override
	public ScaleRange computeScaleWithStep(SeriesCollection series, double delta) {

		double max = maxValue(series);
		double min = minValue(series);
		DoubleValue main_base = (DoubleValue) provider
				.getProperty(3301);
		DoubleValue main_max = (DoubleValue) provider
				.getProperty(3303);
		DoubleValue main_min = (DoubleValue) provider
				.getProperty(3304);

		double new_min, new_max;
		List<Double> majorList;
		List<Double> minorList;

		if (main_base != null) {
			double base_value = main_base.getValue();

			if (main_max != null) {
				new_max = main_max.getValue();
			} else {
				new_max = nextPowerOf(max, base_value);
			}

			if (main_min != null) {
				new_min = main_min.getValue();
			} else {
				new_min = getUnitScale(base_value);
			}

			majorList = buildPowerSeries(new_max, base_value);
			minorList = buildMultipleSeries(new_max, base_value);
			return new ScaleResult(new_max, new_min, majorList, minorList,
					base_value);
		}

		if (main_max == null && main_min == null) {
			new_min = computeNiceMin(max, min, delta);
			new_max = computeNiceMax(max, min, delta);

			majorList = buildTickPositions(new_max, new_min,
					delta);
			minorList = buildTickValues(new_max, new_min,
					delta / 5);
		} else {
			if (main_min != null && main_max != null) {
				new_min = main_min.getValue();
				new_max = main_max.getValue();
				majorList = buildTickPositions(new_max, new_min, delta);
				minorList = buildTickValues(new_max, new_min, delta / 5);
			} else if (main_min == null && main_max != null) {
				new_max = main_max.getValue();
				new_min = computeNiceMin(new_max, min, delta);
				majorList = buildTickPositions(new_max, new_min, delta);
				minorList = buildTickValues(new_max, new_min, delta / 5);
			} else if (main_min != null && main_max == null) {
				new_min = main_min.getValue();
				new_max = computeNiceMax(max, new_min, delta);
				majorList = buildTickPositions(new_max, new_min, delta);
				minorList = buildTickValues(new_max, new_min, delta / 5);
			} else {
				throw new RuntimeException("Unreachable state");
			}
		}

		return new ScaleResult(new_max, new_min, majorList, minorList, null);
	}

	@Override
	public ScaleRange computeScaleWithRange(SeriesCollection series,
			double delta, double step) {

		double max = maxValue(series);
		double min = minValue(series);
		DoubleValue main_base = (DoubleValue) provider
				.getProperty(3301);
		DoubleValue main_max = (DoubleValue) provider
				.getProperty(3303);
		DoubleValue main_min = (DoubleValue) provider
				.getProperty(3304);

		double new_min, new_max;
		List<Double> majorList;
		List<Double> minorList;

		if (main_base != null) {
			double base_value = main_base.getValue();

			if (main_max != null) {
				new_max = main_max.getValue();
			} else {
				new_max = nextPowerOf(max, base_value);
			}

			if (main_min != null) {
				new_min = main_min.getValue();
			} else {
				new_min = getUnitScale(base_value);
			}

			majorList = buildPowerSeries(new_max, base_value);
			minorList = buildMultipleSeries(new_max, base_value);
			return new ScaleResult(new_max, new_min, majorList, minorList,
					base_value);
		}

		if (main_max == null && main_min == null) {
			new_min = computeNiceMin(max, min, delta);
			new_max = computeNiceMax(max, min, delta);

			majorList = buildTickPositions(new_max, new_min,
					delta);
			minorList = buildTickValues(new_max, new_min, step);
		} else {
			if (main_min != null && main_max != null) {
				new_min = main_min.getValue();
				new_max = main_max.getValue();
				majorList = buildTickPositions(new_max, new_min, delta);
				minorList = buildTickValues(new_max, new_min, step);
			} else if (main_min == null && main_max != null) {
				new_max = main_max.getValue();
				new_min = computeNiceMin(new_max, min, delta);
				majorList = buildTickPositions(new_max, new_min, delta);
				minorList = buildTickValues(new_max, new_min, step);
			} else if (main_min != null && main_max == null) {
				new_min = main_min.getValue();
				new_max = computeNiceMax(max, new_min, delta);
				majorList = buildTickPositions(new_max, new_min, delta);
				minorList = buildTickValues(new_max, new_min, step);
			} else {
				throw new RuntimeException("Unreachable state");
			}
		}

		return new ScaleResult(new_max, new_min, majorList, minorList, null);
	}

	@Override
	public ScaleRange computeScaleWithBase(SeriesCollection series, double base) {
		double max = maxValue(series);
		double min = minValue(series);
		DoubleValue main_base = (DoubleValue) provider
				.getProperty(3301);
		DoubleValue main_max = (DoubleValue) provider
				.getProperty(3303);
		DoubleValue main_min = (DoubleValue) provider
				.getProperty(3304);

		double new_min, new_max;
		List<Double> majorList;
		List<Double> minorList;

		double delta = base;

		if (main_base != null) {
			double base_value = main_base.getValue();

			if (main_max != null) {
				new_max = main_max.getValue();
			} else {
				new_max = nextPowerOf(max, base_value);
			}

			if (main_min != null) {
				new_min = main_min.getValue();
			} else {
				new_min = getUnitScale(base_value);
			}

			majorList = buildPowerSeries(new_max, base_value);
			minorList = buildMultipleSeries(new_max, base_value);
			return new ScaleResult(new_max, new_min, majorList, minorList,
					base_value);
		}

		if (main_min != null && main_max != null) {
			new_min = main_min.getValue();
			new_max = main_max.getValue();
			majorList = buildTickPositions(new_max, new_min, delta);
			// Minor ticks are a fifth of the major step.
			minorList = buildTickValues(new_max, new_min, delta / 5);
		} else if (main_min == null && main_max != null) {
			new_max = main_max.getValue();
			new_min = computeNiceMin(new_max, min, delta);
			majorList = buildTickPositions(new_max, new_min, delta);
			minorList = buildTickValues(new_max, new_min, delta / 5);
		} else if (main_min != null) {
			new_min = main_min.getValue();
			new_max = computeNiceMax(max, new_min, delta);
			majorList = buildTickPositions(new_max, new_min, delta);
			minorList = buildTickValues(new_max, new_min, delta / 5);
		} else {
			new_min = computeNiceMin(max, min, delta);
			new_max = computeNiceMax(max, min, delta);

			majorList = buildTickPositions(new_max, new_min,
					delta);
			minorList = buildTickValues(new_max, new_min, delta / 5);
		}

		return new ScaleResult(new_max, new_min, majorList, minorList, null);
	}

	/**
	 * Pads the top by 5% of the span and rounds up to the next multiple of delta strictly above
	 * it, so a value already on a multiple moves up one step. Example: max 40, min 0, delta 10
	 * pads to 42 and gives 50; all-negative data with max above min gives 0. The last else is
	 * reached only when max is below zero and min above it, as with an empty series list.
	 */
	private double computeNiceMax(double max, double min, double delta) {
		double new_max;
		if (max >= 0.0d && min >= 0.0d) {
			new_max = ((max - min) * 0.05 + max);
			new_max = ceilToMultiple(new_max, delta);
		} else if (max <= 0.0d && min <= 0.0d) {
			if (max - min > (Math.abs(min) * 0)) {
				new_max = 0;
			} else {
				new_max = (max - (min - max) * 0.05);
				new_max = ceilToMultiple(new_max, delta);
			}
		} else if (max > 0 && min < 0) {
			new_max = ((max - min) * 0.05 + max);
			new_max = ceilToMultiple(new_max, delta);
		} else {
			new_max = 0;
		}
		return new_max;
	}

	/**
	 * For non-negative data the bottom is 0 unless the span is at most a sixth of max; then min is
	 * padded down by 5% of the span and floored. Example: data 90..100, delta 2: span 10 is at
	 * most 16.67, padding gives 89.5, floor gives 88. Negative minimums are always padded and
	 * floored.
	 */
	private double computeNiceMin(double max, double min, double delta) {
		double new_min;
		if (max >= 0.0d && min >= 0.0d) {
			if (max - min > (max * 0.166666666666666666d)) {
				new_min = 0;
			} else {
				new_min = (min - (max - min) * 0.05);
				new_min = floorToMultiple(new_min, delta);
			}
		} else if (max <= 0.0d && min <= 0) {
			new_min = ((min - max) * 0.05 + min);
			new_min = floorToMultiple(new_min, delta);
		} else if (max > 0.0d && min < 0) {
			new_min = ((min - max) * 0.05 + min);
			new_min = floorToMultiple(new_min, delta);
		} else {
			new_min = 0;
		}

		return new_min;
	}

	/**
	 * Scales the span by powers of ten until it lies in [1, 10], takes a fifth of that power when
	 * the result is 3 or less, then doubles it if more than 10 steps would fit. Example: span 47
	 * gives 10; span 2.5 gives 0.2, then 12.5 steps fit, so 0.4.
	 */
	private double computeNiceStep(double max, double min) {
		double scale = 1;
		double unit = (max - min);

		unit *= scale;

		// A negative span skips this loop; a zero span ends it once scale underflows to 0.
		while (unit < 1 && unit >= 0) {
			scale *= 0.1;
			unit = (max - min) / scale;
		}

		while (unit > 10) {
			scale *= 10;
			unit = (max - min) / scale;
		}

		if (unit <= 3) {
			scale /= 5;
		}

		if ((max - min) / scale > 10) {
			scale *= 2;
		}

		// Reached after a zero span drives scale to 0; returning 1 keeps the snapping helpers from
		// looping on a zero unit.
		if (scale == 0) {
			scale = 1;
		}

		return scale;
	}

	/**
	 * Counts whole steps from zero, one loop pass per step: a non-negative value yields the
	 * smallest multiple strictly above it (50 with unit 10 gives 60), a negative value the
	 * smallest multiple at or above it (-5 gives 0, -10 stays -10).
	 */
	private double ceilToMultiple(double value, double unit) {
		int count = 0;

		if (value >= 0) {
			while (count * unit <= value) {
				count++;
			}
		} else {
			while ((count - 1) * unit >= value) {
				count--;
			}
		}

		return count * unit;
	}

	/**
	 * Mirror of ceilToMultiple: a non-negative value yields the largest multiple at or below it
	 * (89.5 with unit 2 gives 88), a negative value the largest multiple strictly below it (-5
	 * with unit 10 gives -10, -10 gives -20).
	 */
	private double floorToMultiple(double value, double unit) {
		int count = 0;

		if (value >= 0.0d) {
			while ((count + 1) * unit <= value) {
				count++;
			}
		} else {
			while (count * unit >= value) {
				count--;
			}
		}

		return count * unit;
	}

	/**
	 * The count is span over delta plus one, truncated toward zero, so ticks start exactly at min
	 * and never pass max; a span that is not a multiple of delta stops short of max, and max below
	 * min gives an empty list. Example: 0..50, delta 10 gives 6 ticks.
	 */
	private List<Double> buildTickPositions(double max, double min, double delta) {
		List<Double> tickList = new ArrayList<Double>();
		int tickCount = (int) (((max - min) / delta) + 1);

		for (int i = 0; i < tickCount; i++) {
			double value = (delta * i) + min;
			tickList.add(Double.valueOf(value));
		}

		return tickList;
	}

	/**
	 * Same arithmetic as buildTickPositions; with a step of a fifth of the major step, the minor
	 * ticks also land on every major position, up to floating-point rounding.
	 */
	private List<Double> buildTickValues(double max, double min, double step) {
		List<Double> tickList = new ArrayList<Double>();
		int tickCount = (int) (((max - min) / step) + 1);

		for (int i = 0; i < tickCount; i++) {
			double value = (step * i) + min;
			tickList.add(Double.valueOf(value));
		}

		return tickList;
	}

	/**
	 * Starts at power 1, so the result is at least base even when value is smaller; base must
	 * exceed 1 whenever value exceeds base, or the loop never ends.
	 */
	private double nextPowerOf(double value, double base) {
		int power = 1;

		while (Math.pow(base, power) < value) {
			power++;
		}

		return Math.pow(base, power);
	}

	/**
	 * Always 1.0, since Math.pow returns 1 for a zero exponent whatever the base.
	 */
	private double getUnitScale(double base) {
		return Math.pow(base, 0);
	}

	/**
	 * Lists base^0, base^1 and so on, including limit itself when it is an exact power, as it is
	 * with the limit from nextPowerOf.
	 */
	private List<Double> buildPowerSeries(double limit, double base) {
		List<Double> series = new ArrayList<Double>();

		for (int power = 0; Math.pow(base, power) <= limit; power++) {
			series.add(Math.pow(base, power));
		}

		return series;
	}

	/**
	 * For each power below limit, adds power times 1 through base minus 1; j = 1 repeats each
	 * major power, and a non-integer base counts j only up to its whole part.
	 */
	private List<Double> buildMultipleSeries(double limit, double base) {
		List<Double> series = new ArrayList<Double>();
		double counts = base - 1;
		double power;

		for (int i = 0; (power = Math.pow(base, i)) < limit; i++) {
			for (int j = 1; j <= counts; j++) {
				series.add(power * j);
			}
		}

		return series;
	}

	/**
	 * Starts at -Double.MAX_VALUE rather than Double.MIN_VALUE, the smallest positive double, so
	 * all-negative series still replace it.
	 */
	private double maxValue(SeriesCollection series) {
		double max = -Double.MAX_VALUE;

		List<SeriesRenderer> renderList = series.getSeries();

		for (int i = 0; i < renderList.size(); i++) {
			SeriesRenderer render = renderList.get(i);

			if (max < render.getMax()) {
				max = render.getMax();
			}
		}
		return max;
	}

	/**
	 * Returns Double.MAX_VALUE when there are no series.
	 */
	private double minValue(SeriesCollection series) {
		double min = Double.MAX_VALUE;

		List<SeriesRenderer> renderList = series.getSeries();

		for (int i = 0; i < renderList.size(); i++) {
			SeriesRenderer render = renderList.get(i);

			if (min > render.getMin()) {
				min = render.getMin();
			}
		}
		return min;
	}

	/**
	 * The constructor takes max before min; logBase is null for linear scales and the log base
	 * otherwise. Lists are stored and returned by reference, so changing a list from a getter
	 * changes this result.
	 */
	public static class ScaleResult implements ScaleRange {

		private double min;
		private double max;
		private List<Double> majorTicks;
		private List<Double> minorTicks;
		private Double logBase;

		public ScaleResult(double max, double min, List<Double> majorTicks,
				List<Double> minorTicks, Double logBase) {
			this.min = min;
			this.max = max;
			this.majorTicks = majorTicks;
			this.minorTicks = minorTicks;
			this.logBase = logBase;
		}

		@Override
		public double getMin() {
			return min;
		}

		@Override
		public double getMax() {
			return max;
		}

		@Override
		public Iterator<Double> majorTickIterator() {
			return majorTicks.iterator();
		}

		@Override
		public Iterator<Double> minorTickIterator() {
			return minorTicks.iterator();
		}

		public List<Double> getMajorTicks() {
			return majorTicks;
		}

		public List<Double> getMinorTicks() {
			return minorTicks;
		}

		public Double getLogBase() {
			return logBase;
		}
	}
}
