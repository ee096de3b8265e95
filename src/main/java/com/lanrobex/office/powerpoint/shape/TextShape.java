/*
 * Holds the parts of a chart: its source workbook part, style number, color scheme, title, value,
 * category, date and series axes, 3D view, plot area layout and fill, chart area fill, series
 * collection and legend. TextShapeBuilder collects each part. Its build runs through
 * buildLockable, which this builder overrides to reach buildTextShape. That method calls
 * super.buildLockable, which performs the base build and sets the flag, and only then copies the
 * chart parts onto the result. The builder is abstract, so a subclass must supply createShape and
 * return a TextShape there, or the cast in buildTextShape fails.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.drawing2.RemappedColorScheme;
import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.chart.axis.AxisLabels;
import com.lanrobex.office.powerpoint.chart.axis.ChartTitle;
import com.lanrobex.office.powerpoint.chart.axis.DateAxis;
import com.lanrobex.office.powerpoint.chart.axis.ItemTable;
import com.lanrobex.office.powerpoint.chart.axis.LineSeries;
import com.lanrobex.office.powerpoint.chart.axis.RangeSeries;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.chart.axis.ThemeStyleMatrix;
import com.lanrobex.office.powerpoint.property.EffectRegistry;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextBodyProperties;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.List;

/**
 * <p>
 * Chart shape: the chart space of a graphic frame with its axes, title, legend and series.
 * </p>
 *
 */
public class TextShape extends LockableShape {

	/**
	 * Has no default. getExcelSource throws while this is still null, so setExcelSource must be
	 * called on the builder before any caller reads it.
	 */
	private PartName excelSource;

	private IntValue2 chartStyle;

	private RemappedColorScheme colorScheme;

	private ChartTitle title;

	/**
	 * The four axis lists are stored exactly as the builder holds them, with no copy and no null
	 * check, so they may be null and are the same list objects the builder has.
	 */
	private List<RangeSeries> valueAxes;

	private List<AxisLabels> categoryAxes;

	private List<DateAxis> dateAxes;

	private List<LineSeries> seriesAxes;

	/**
	 * Each remaining chart part is likewise null until its builder setter is called; none is given
	 * a default.
	 */
	private TextBodyProperties view3D;

	private EffectRegistry plotAreaLayout;

	private PropertyValue2 plotAreaFill;

	private PropertyValue2 chartAreaFill;

	private SeriesCollection seriesCollection;

	private ItemTable legend;

	/**
	 * Protected, so instances come from a builder subclass's createShape.
	 */
	protected TextShape(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	/**
	 * Get list of value axes.
	 *
	 */
	public List<RangeSeries> getValueAxes() {
		return valueAxes;
	}

	/**
	 * Get list of category axes.
	 *
	 */
	public List<AxisLabels> getCategoryAxes() {
		return categoryAxes;
	}

	/**
	 * Get list of date axes.
	 *
	 */
	public List<DateAxis> getDateAxes() {
		return dateAxes;
	}

	/**
	 * Get list of series axes.
	 *
	 */
	public List<LineSeries> getSeriesAxes() {
		return seriesAxes;
	}

	/**
	 * Get the 3D view settings.
	 *
	 */
	public TextBodyProperties getView3D() {
		return view3D;
	}

	/**
	 * Get the manual layout of the plot area.
	 *
	 */
	public EffectRegistry getPlotAreaLayout() {
		return plotAreaLayout;
	}

	/**
	 * Get the plot area fill.
	 *
	 */
	public PropertyValue2 getPlotAreaFill() {
		return plotAreaFill;
	}

	/**
	 * Get the chart area fill.
	 *
	 */
	public PropertyValue2 getChartAreaFill() {
		return chartAreaFill;
	}

	/**
	 * Get the series collection.
	 *
	 */
	public SeriesCollection getSeriesCollection() {
		return seriesCollection;
	}

	/**
	 * Get the chart style number.
	 *
	 */
	public IntValue2 getChartStyle() {
		return chartStyle;
	}

	/** Builds the style options from the chart style number, or from 2 when none is set. */
	public ChartOptions getChartStyleOptions() {
		// When no chart style is set, the options are built from 2; a new object is built on each
		// call.
		return chartStyle != null ? new ThemeStyleMatrix(chartStyle.getValue()) : new ThemeStyleMatrix(2);
	}

	/**
	 * Returns the remapped color scheme stored by the builder, or null when none was set.
	 */
	public RemappedColorScheme getColorScheme() {
		return colorScheme;
	}

	/**
	 * Get the chart title.
	 *
	 */
	public ChartTitle getTitle() {
		return title;
	}

	/**
	 * Get the referenced Excel; it must not be null.
	 *
	 */
	public PartName getExcelSource() {
		// A missing source is reported as a plain RuntimeException instead of being returned as
		// null.
		if (excelSource == null) {
			throw new RuntimeException("Referenced Excel can't be null");
		}
		return excelSource;
	}

	/**
	 * Returns the legend table, or null when setLegend was never called on the builder.
	 */
	public ItemTable getLegend() {
		return legend;
	}

	/**
	 * Extends the lockable builder as a raw type, so the inherited setters return the base builder
	 * type rather than TextShapeBuilder. Chained calls must therefore use the chart setters before
	 * any inherited setter.
	 */
	public static abstract class TextShapeBuilder<T extends TextShape>
			extends LockableShape.LockableShapeBuilder {
		private PartName excelSource;
		private IntValue2 chartStyle;
		private RemappedColorScheme colorScheme;
		private ChartTitle title;
		private List<RangeSeries> valueAxes;
		private List<AxisLabels> categoryAxes;
		private List<DateAxis> dateAxes;
		private List<LineSeries> seriesAxes;
		private TextBodyProperties view3D;
		private EffectRegistry plotAreaLayout;
		private PropertyValue2 plotAreaFill;
		private PropertyValue2 chartAreaFill;
		private SeriesCollection seriesCollection;
		private ItemTable legend;

		/**
		 * Overriding this hook puts the chart fields into every build, since the inherited build
		 * calls buildLockable.
		 */
		@Override
		public LockableShape buildLockable(PPTContext context) {
			return buildTextShape(context);
		}

		public TextShapeBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public TextShapeBuilder<T> setExcelSource(PartName excelSource) {
			this.excelSource = excelSource;
			return this;
		}

		public TextShapeBuilder<T> setChartStyle(IntValue2 chartStyle) {
			this.chartStyle = chartStyle;
			return this;
		}

		public TextShapeBuilder<T> setColorScheme(
				RemappedColorScheme colorScheme) {
			this.colorScheme = colorScheme;
			return this;
		}

		public TextShapeBuilder<T> setTitle(
				ChartTitle title) {
			this.title = title;
			return this;
		}

		public TextShapeBuilder<T> setValueAxes(List<RangeSeries> valueAxes) {
			this.valueAxes = valueAxes;
			return this;
		}

		public TextShapeBuilder<T> setCategoryAxes(List<AxisLabels> categoryAxes) {
			this.categoryAxes = categoryAxes;
			return this;
		}

		public TextShapeBuilder<T> setDateAxes(List<DateAxis> dateAxes) {
			this.dateAxes = dateAxes;
			return this;
		}

		public TextShapeBuilder<T> setSeriesAxes(List<LineSeries> seriesAxes) {
			this.seriesAxes = seriesAxes;
			return this;
		}

		public TextShapeBuilder<T> setView3D(TextBodyProperties view3D) {
			this.view3D = view3D;
			return this;
		}

		public TextShapeBuilder<T> setPlotAreaLayout(EffectRegistry plotAreaLayout) {
			this.plotAreaLayout = plotAreaLayout;
			return this;
		}

		public TextShapeBuilder<T> setPlotAreaFill(PropertyValue2 plotAreaFill) {
			this.plotAreaFill = plotAreaFill;
			return this;
		}

		public TextShapeBuilder<T> setChartAreaFill(PropertyValue2 chartAreaFill) {
			this.chartAreaFill = chartAreaFill;
			return this;
		}

		public TextShapeBuilder<T> setSeriesCollection(SeriesCollection seriesCollection) {
			this.seriesCollection = seriesCollection;
			return this;
		}

		public TextShapeBuilder<T> setLegend(ItemTable legend) {
			this.legend = legend;
			return this;
		}

		public T buildTextShape(PPTContext context) {
			// Calls super.buildLockable rather than buildLockable, because the overridden version
			// would call back into this method without end.
			TextShape textShape = (TextShape) super.buildLockable(context);
			textShape.excelSource = this.excelSource;
			textShape.chartStyle = this.chartStyle;
			textShape.colorScheme = this.colorScheme;
			textShape.title = this.title;
			textShape.valueAxes = this.valueAxes;
			textShape.categoryAxes = this.categoryAxes;
			textShape.dateAxes = this.dateAxes;
			textShape.seriesAxes = this.seriesAxes;
			textShape.view3D = this.view3D;
			textShape.plotAreaLayout = this.plotAreaLayout;
			textShape.plotAreaFill = this.plotAreaFill;
			textShape.chartAreaFill = this.chartAreaFill;
			textShape.seriesCollection = this.seriesCollection;
			textShape.legend = this.legend;
			// Unchecked: the result is whatever createShape returned, so a subclass that returns a
			// different TextShape type fails only at the caller that uses T.
			@SuppressWarnings("unchecked")
			T casted = (T) textShape;
			return casted;
		}
	}
}
