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

/**
 * Axis settings are built through Builder; the constructor fills every property holder, so the
 * getters do not hit null holders, but majorFont, minorFont, labelFont, lines, scale, valueMapper
 * and textRegistry stay null until set.
 */
public class AxisOptions implements ChartAxis {

	private IntegerProperty tickLabelSkip;

	@Override
	public final int getAxisId() {
		return tickLabelSkip.get();
	}

	private IntegerProperty tickMarkSkip;
	
	@Override
	public int getTickMarkSkip() {
		return tickMarkSkip.get();
	}

	private EnumProperty<AxisPosition> axisPosition;
	
	@Override
	public AxisPosition getAxisPosition() {
		return axisPosition.get();
	}

	private BooleanProperty reversed;
	
	@Override
	public boolean isReversed(){
		return reversed.get();
	}
	
	private ValueMapper valueMapper;
	
	@Override
	public double evaluate(SeriesCollection data) {
		// With no mapper set, the axis falls back to defaultValue, which is 0 unless a subclass
		// overrides it.
		return valueMapper == null ? defaultValue(data) : valueMapper.evaluate(data);
	}

	protected double defaultValue(SeriesCollection data) {
		return 0;
	}


	private EnumProperty<CrossMode> crossMode;
	
	@Override
	public CrossMode getCrossMode() {
		return crossMode.get();
	}

	private PropertyValue2 majorLine;

	private TextProperties2 majorFont;

	@Override
	public boolean isMajorFontFilled() {
		// An unset font counts as not filled.
		if (majorFont == null) {
			return false;
		}
		// Property 1804 is tested for a NoFill value; any other value, including absent, counts as
		// filled.
		return !(majorFont.getProperty(1804) instanceof PropertyValue2.NoFill);
	}

	public PropertyValue2 getMajorLine() {
		return majorLine;
	}

	@Override
	public PropertyChain getMajorFontChain() {
		// Builds a new chain on each call, and returns null when no font is set.
		return majorFont != null ? new PropertyChain(majorFont) : null;
	}
	
	@Override
	public TypefaceSpec resolveMajorTypeface(ChartOptions options) {
		// A font equal to the parser defaults is treated as unset, so the chart-wide typeface from
		// options wins instead.
		TextProperties2 p = (getMajorFont() == null
				|| getMajorFont().equals(AttributeParser.defaultProperties)) ? null
				: getMajorFont();

		if (p == null) {
			// With neither an axis font nor options, the typeface is null.
			return options == null ? null : options.getShapeLine();
		} else {
			return TypefaceSpec.ofTypeface(p);
		}
	}

	@Override
	public TypefaceSpec resolveMinorTypeface(ChartOptions options) {
		TextProperties2 p = (getMinorFont() == null
				|| getMinorFont().equals(AttributeParser.defaultProperties)) ? null
						: getMinorFont();

		if (p == null) {
			return options == null ? null : options.getAccentTextLine();
		} else {
			return TypefaceSpec.ofTypeface(p);
		}
	}

	public TextProperties2 getMajorFont() {
		return majorFont;
	}

	public TextProperties2 getMinorFont() {
		return minorFont;
	}

	private EnumProperty<TickPosition> majorTickPosition;
	
	@Override
	public TickPosition getMajorTickPosition() {
		return majorTickPosition.get();
	}

	
	private PropertyValue2 minorLine;
	
	private TextProperties2 minorFont;

	
	private PropertyValue2 axisLine;
	
	private TextProperties2 labelFont;
	
	@Override
	public boolean isMinorFontFilled() {
		if (minorFont == null) {
			return false;
		}
		return !(minorFont.getProperty(1804) instanceof PropertyValue2.NoFill);
}

	public PropertyValue2 getMinorLine() {
		return minorLine;
	}

	@Override
	public PropertyChain getMinorFontChain() {
		return minorFont != null ? new PropertyChain(minorFont) : null;
	}
	
	public PropertyValue2 getAxisLine() {
		return axisLine;
	}
	
	public PropertyChain getLabelFontChain() {
		return labelFont != null ? new PropertyChain(labelFont) : null;
	}

	private EnumProperty<TickPosition> minorTickPosition;
	
	@Override
	public TickPosition getMinorTickPosition() {
		return minorTickPosition.get();
	}

	private com.lanrobex.office.powerpoint.view.format.NumberFormatter numberFormat;
	
	@Override
	public String format(double num) {
		// Uses the default formatter unless setNumberFormat replaced it with a pattern.
		return numberFormat.format(num);
	}


	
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
		// Always null here; subclasses needing a range must override this method.
		return null;
	}
	

	private TextRegistry textRegistry;

	public TextRegistry getTextRegistry() {
		return textRegistry;
	}

	
	
	protected AxisOptions(
			int tickLabelSkip,
			int tickMarkSkip,
			AxisPosition axisPosition) {
		this(tickLabelSkip, tickMarkSkip, axisPosition, false);

	}

	protected AxisOptions(
			int tickLabelSkip,
			int tickMarkSkip,
			AxisPosition axisPosition,
			boolean reversed) {
		super();
		this.tickLabelSkip = IntegerProperty.create(tickLabelSkip);
		this.tickMarkSkip = IntegerProperty.create(tickMarkSkip);
		// A null position falls back to Left.
		this.axisPosition = EnumProperty.create(
				axisPosition,
				AxisPosition.Left);
		this.reversed = BooleanProperty.create(reversed);
		// Cross mode and tick positions start unset and fall back to NextTo and Cross until the
		// builder sets them.
		this.crossMode = EnumProperty.<CrossMode> create(null,
				CrossMode.NextTo);
		this.majorTickPosition = EnumProperty.<TickPosition> create(null,
				TickPosition.Cross);
		this.minorTickPosition = EnumProperty.<TickPosition> create(null,
				TickPosition.Cross);
		this.numberFormat = com.lanrobex.office.powerpoint.view.format.NumberFormatter
				.createDefault();
	}

	/**
	 * Each builder mutates a single instance created up front; after build, options is null, so
	 * any further setter or build call on the same builder throws.
	 */
	public abstract static class Builder<T extends AxisOptions> {

		protected T options;

		public Builder(
				int tickLabelSkip,
				int tickMarkSkip,
				AxisPosition axisPosition) {
			// Calls the abstract create from the constructor, so subclass fields are not yet
			// initialised when create runs.
			this.options = create(tickLabelSkip, tickMarkSkip, axisPosition);
		}

		protected abstract T create(
				int tickLabelSkip,
				int tickMarkSkip,
				AxisPosition axisPosition);

		public Builder<T> setReversed(boolean reversed) {
			((AxisOptions) options).reversed.setValue(reversed);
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

		public Builder<T> setCrossMode(CrossMode crossMode) {
			((AxisOptions) options).crossMode.setValue(crossMode);
			return this;
		}

		public Builder<T> setMajorLine(PropertyValue2 majorLine) {
			((AxisOptions) options).majorLine = majorLine;
			return this;
		}

		public Builder<T> setMajorFont(TextProperties2 majorFont) {
			((AxisOptions) options).majorFont = majorFont;
			return this;
		}

		public Builder<T> setMajorTickPosition(TickPosition majorTickPosition) {
			((AxisOptions) options).majorTickPosition.setValue(majorTickPosition);
			return this;
		}

		public Builder<T> setNumberFormat(String numberFormat) {
			((AxisOptions) options).numberFormat = com.lanrobex.office.powerpoint.view.format.NumberFormatter
					.fromPattern(numberFormat);
			return this;
		}

		public Builder<T> setTextRegistry(TextRegistry textRegistry) {
			((AxisOptions) options).textRegistry = textRegistry;
			return this;
		}


		public Builder<T> setMinorLine(PropertyValue2 minorLine) {
			((AxisOptions) options).minorLine = minorLine;
			return this;
		}

		public Builder<T> setMinorFont(TextProperties2 minorFont) {
			((AxisOptions) options).minorFont = minorFont;
			return this;
		}

		public Builder<T> setAxisLine(PropertyValue2 axisLine) {
			((AxisOptions) options).axisLine = axisLine;
			return this;
		}

		public Builder<T> setLabelFont(TextProperties2 labelFont) {
			((AxisOptions) options).labelFont = labelFont;
			return this;
		}

		public Builder<T> setMinorTickPosition(TickPosition minorTickPosition) {
			((AxisOptions) options).minorTickPosition.setValue(minorTickPosition);
			return this;
		}

		public T build() {
			// Passes the instance through before the builder drops its reference.
			T result = Preconditions.checkNotNull(this.options);
			options = null;
			return result;
		}
	}

}
