/*
 * Holds the settings of one chart axis and answers the ChartAxis queries from them: ids, position,
 * deleted flag, tick and label positions, gridline and axis line styles, number format, scale and
 * crossing value. Instances come from a subclass of the nested Builder, whose constructor calls
 * the subclass's create. Each setter writes straight into that one instance, and build hands it
 * over and clears the builder. Enum, integer and boolean settings sit in property wrappers, so an
 * unset tick or label value reads back as the fallback given in the constructor. Gridline lookups
 * prefer the axis's own outline and otherwise fall back to chart-wide lines from ChartOptions.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.attrparse.AttributeParser;
import com.lanrobex.office.powerpoint.chart.AxisScale;
import com.lanrobex.office.powerpoint.chart.AxisScale.CrossMode;
import com.lanrobex.office.powerpoint.chart.AxisScale.ScaleRange;
import com.lanrobex.office.powerpoint.chart.AxisScale.TickPosition;
import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.chart.ChartAxis.AxisPosition;
import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.chart.ValueMapper;
import com.lanrobex.office.powerpoint.property2.BooleanProperty;
import com.lanrobex.office.powerpoint.property2.EnumProperty;
import com.lanrobex.office.powerpoint.property2.IntegerProperty;
import com.lanrobex.office.powerpoint.fonttype.TypefaceSpec;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.property.TextRegistry;

public class AxisOptions implements ChartAxis {

	private IntegerProperty axisId;

	@Override
	public final int getAxisId() {
		return axisId.get();
	}

	/**
	 * Id of the axis this one crosses, fixed by the constructor; the builder has no setter for it.
	 */
	private IntegerProperty crossAxisId;
	
	@Override
	public int getCrossAxisId() {
		return crossAxisId.get();
	}

	private EnumProperty<AxisPosition> axisPosition;
	
	@Override
	public AxisPosition getAxisPosition() {
		return axisPosition.get();
	}

	private BooleanProperty deleted;
	
	@Override
	public boolean isDeleted(){
		return deleted.get();
	}
	
	private ValueMapper valueMapper;
	
	/**
	 * With no ValueMapper set, the crossing value comes from defaultValue, which is 0 unless a
	 * subclass overrides it. Otherwise the mapper decides; for example, a CrossesValue in Maximum
	 * mode returns data.getMax().
	 */
	@Override
	public double evaluate(SeriesCollection data) {
		return valueMapper == null ? defaultValue(data) : valueMapper.evaluate(data);
	}

	/**
	 * Hook for subclasses that need a crossing value other than 0 when no mapper is set.
	 */
	protected double defaultValue(SeriesCollection data) {
		return 0;
	}


	private EnumProperty<CrossMode> tickLabelPosition;
	
	@Override
	public CrossMode getTickLabelPosition() {
		return tickLabelPosition.get();
	}

	/**
	 * Only handed back by getMajorGridlineFill; isMajorGridlineFilled looks at the outline's
	 * stored property instead.
	 */
	private PropertyValue2 majorGridlineFill;

	private TextProperties2 majorGridlineOutline;

	@Override
	public boolean isMajorGridlineFilled() {
		// An unset gridline outline counts as not filled.
		if (majorGridlineOutline == null) {
			return false;
		}
		// A property that is missing or null is not an instance of NoFill, so it counts as filled;
		// only an explicit NoFill gives false.
		return !(majorGridlineOutline.getProperty(1804) instanceof PropertyValue2.NoFill);
	}

	public PropertyValue2 getMajorGridlineFill() {
		return majorGridlineFill;
	}

	@Override
	public PropertyChain getMajorGridlineChain() {
		// Builds a new chain on each call, and returns null when no outline is set.
		return majorGridlineOutline != null ? new PropertyChain(majorGridlineOutline) : null;
	}
	
	@Override
	public TypefaceSpec resolveMajorGridline(ChartOptions options) {
		// An outline equal to the parser defaults is treated as unset, so the chart-wide line from
		// options wins instead.
		TextProperties2 p = (getMajorGridlineOutline() == null
				|| getMajorGridlineOutline().equals(AttributeParser.defaultProperties)) ? null
				: getMajorGridlineOutline();

		if (p == null) {
			// With neither a gridline outline nor options, the result is null.
			return options == null ? null : options.getShapeLine();
		} else {
			return TypefaceSpec.ofTypeface(p);
		}
	}

	/**
	 * Same rule as resolveMajorGridline, but the chart-wide fallback is the accent text line
	 * rather than the shape line.
	 */
	@Override
	public TypefaceSpec resolveMinorGridline(ChartOptions options) {
		TextProperties2 p = (getMinorGridlineOutline() == null
				|| getMinorGridlineOutline().equals(AttributeParser.defaultProperties)) ? null
						: getMinorGridlineOutline();

		if (p == null) {
			return options == null ? null : options.getAccentTextLine();
		} else {
			return TypefaceSpec.ofTypeface(p);
		}
	}

	public TextProperties2 getMajorGridlineOutline() {
		return majorGridlineOutline;
	}

	public TextProperties2 getMinorGridlineOutline() {
		return minorGridlineOutline;
	}

	private EnumProperty<TickPosition> majorTickPosition;
	
	@Override
	public TickPosition getMajorTickPosition() {
		return majorTickPosition.get();
	}

	
	private PropertyValue2 minorGridlineFill;
	
	private TextProperties2 minorGridlineOutline;

	
	/**
	 * axisLine is only returned by getAxisLine, while axisOutline feeds getAxisOutlineChain.
	 */
	private PropertyValue2 axisLine;
	
	private TextProperties2 axisOutline;
	
	/**
	 * Mirrors isMajorGridlineFilled for the minor outline: a null outline gives false, and a
	 * missing property gives true.
	 */
	@Override
	public boolean isMinorGridlineFilled() {
		if (minorGridlineOutline == null) {
			return false;
		}
		return !(minorGridlineOutline.getProperty(1804) instanceof PropertyValue2.NoFill);
}

	public PropertyValue2 getMinorGridlineFill() {
		return minorGridlineFill;
	}

	@Override
	public PropertyChain getMinorGridlineChain() {
		return minorGridlineOutline != null ? new PropertyChain(minorGridlineOutline) : null;
	}
	
	public PropertyValue2 getAxisLine() {
		return axisLine;
	}
	
	/**
	 * Like the gridline chain getters, this builds a fresh chain on each call and returns null
	 * when no axis outline was set.
	 */
	public PropertyChain getAxisOutlineChain() {
		return axisOutline != null ? new PropertyChain(axisOutline) : null;
	}

	private EnumProperty<TickPosition> minorTickPosition;
	
	@Override
	public TickPosition getMinorTickPosition() {
		return minorTickPosition.get();
	}

	private com.lanrobex.office.powerpoint.view.format.NumberFormatter numberFormat;
	
	/**
	 * Uses the default formatter made in the constructor, unless setNumberFormat has replaced it
	 * with one parsed from a pattern.
	 */
	@Override
	public String format(double num) {
		return numberFormat.format(num);
	}


	
	/**
	 * Stays null unless the builder's setScale supplies one; getScaler returns it as is.
	 */
	private AxisScale scale;

	@Override
	public AxisScale getScaler() {
		return scale;
	}
	
	public ValueMapper getValueMapper(){
		return valueMapper;
	}

	@Override
	public ScaleRange render(SeriesCollection collection) {
		return null;
	}
	

	private TextRegistry textRegistry;

	public TextRegistry getTextRegistry() {
		return textRegistry;
	}

	
	
	/**
	 * Shorthand that leaves the axis not deleted.
	 */
	protected AxisOptions(
			int axisId,
			int crossAxisId,
			AxisPosition axisPosition) {
		this(axisId, crossAxisId, axisPosition, false);

	}

	protected AxisOptions(
			int axisId,
			int crossAxisId,
			AxisPosition axisPosition,
			boolean deleted) {
		super();
		this.axisId = IntegerProperty.create(axisId);
		this.crossAxisId = IntegerProperty.create(crossAxisId);
		// A null position falls back to Left, in the same way the tick fields below fall back to
		// their defaults.
		this.axisPosition = EnumProperty.create(
				axisPosition,
				AxisPosition.Left);
		this.deleted = BooleanProperty.create(deleted);
		// The tick label position and tick positions start unset and fall back to NextTo and Cross
		// until the builder sets them.
		this.tickLabelPosition = EnumProperty.<CrossMode> create(null,
				CrossMode.NextTo);
		this.majorTickPosition = EnumProperty.<TickPosition> create(null,
				TickPosition.Cross);
		this.minorTickPosition = EnumProperty.<TickPosition> create(null,
				TickPosition.Cross);
		// Gives format a working formatter even when no pattern is ever set.
		this.numberFormat = com.lanrobex.office.powerpoint.view.format.NumberFormatter
				.createDefault();
	}

	/**
	 * Single-use builder. Setters cast options to AxisOptions because private fields of
	 * AxisOptions cannot be reached through the type variable T.
	 */
	public abstract static class Builder<T extends AxisOptions> {

		protected T options;

		public Builder(
				int axisId,
				int crossAxisId,
				AxisPosition axisPosition) {
			// create runs inside this constructor, before any field of a subclass builder is
			// assigned, so create can rely only on its arguments.
			this.options = create(axisId, crossAxisId, axisPosition);
		}

		protected abstract T create(
				int axisId,
				int crossAxisId,
				AxisPosition axisPosition);

		/**
		 * Updates the existing wrapper, so this value replaces the one given to the constructor.
		 */
		public Builder<T> setDeleted(boolean deleted) {
			((AxisOptions) options).deleted.setValue(deleted);
			return this;
		}

		public Builder<T> setValueMapper(ValueMapper valueMapper) {
			((AxisOptions) options).valueMapper = valueMapper;
			return this;
		}

		public Builder<T> setScale(AxisScale valueRange) {
			((AxisOptions) options).scale = valueRange;
			return this;
		}

		public Builder<T> setTickLabelPosition(CrossMode tickLabelPosition) {
			((AxisOptions) options).tickLabelPosition.setValue(tickLabelPosition);
			return this;
		}

		public Builder<T> setMajorGridlineFill(PropertyValue2 majorGridlineFill) {
			((AxisOptions) options).majorGridlineFill = majorGridlineFill;
			return this;
		}

		public Builder<T> setMajorGridlineOutline(TextProperties2 majorGridlineOutline) {
			((AxisOptions) options).majorGridlineOutline = majorGridlineOutline;
			return this;
		}

		public Builder<T> setMajorTickPosition(TickPosition majorTickPosition) {
			((AxisOptions) options).majorTickPosition.setValue(majorTickPosition);
			return this;
		}

		/**
		 * Replaces the default formatter with one built from the pattern string.
		 */
		public Builder<T> setNumberFormat(String numberFormat) {
			((AxisOptions) options).numberFormat = com.lanrobex.office.powerpoint.view.format.NumberFormatter
					.fromPattern(numberFormat);
			return this;
		}

		public Builder<T> setTextRegistry(TextRegistry textRegistry) {
			((AxisOptions) options).textRegistry = textRegistry;
			return this;
		}


		public Builder<T> setMinorGridlineFill(PropertyValue2 minorGridlineFill) {
			((AxisOptions) options).minorGridlineFill = minorGridlineFill;
			return this;
		}

		public Builder<T> setMinorGridlineOutline(TextProperties2 minorGridlineOutline) {
			((AxisOptions) options).minorGridlineOutline = minorGridlineOutline;
			return this;
		}

		public Builder<T> setAxisLine(PropertyValue2 axisLine) {
			((AxisOptions) options).axisLine = axisLine;
			return this;
		}

		public Builder<T> setAxisOutline(TextProperties2 axisOutline) {
			((AxisOptions) options).axisOutline = axisOutline;
			return this;
		}

		public Builder<T> setMinorTickPosition(TickPosition minorTickPosition) {
			((AxisOptions) options).minorTickPosition.setValue(minorTickPosition);
			return this;
		}

		/**
		 * Clears the builder once it returns. A second build call then fails checkNotNull with
		 * NullPointerException, and any setter called afterwards dereferences the null options.
		 */
		public T build() {
			T result = Preconditions.checkNotNull(this.options);
			options = null;
			return result;
		}
	}

}
