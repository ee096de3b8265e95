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
 * Text shape.
 * </p>
 *
 */
public class TextShape extends LockableShape {

	private PartName excelSource;

	private IntValue2 textBody;

	private RemappedColorScheme placeholder2;

	private ChartTitle paragraphSettings;

	private List<RangeSeries> paragraphs;

	private List<AxisLabels> runs;

	private List<DateAxis> lineBreaks;

	private List<LineSeries> fields;

	private TextBodyProperties animation;

	private EffectRegistry shapeInfo;

	private PropertyValue2 fillColor;

	private PropertyValue2 outline;

	private SeriesCollection geometry;

	private ItemTable bounds;

	/**
	 * Only the builder assigns the text fields, so a shape built without setting them keeps them
	 * null.
	 */
	protected TextShape(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	/**
	 * Get list of paragraphs.
	 *
	 */
	public List<RangeSeries> getRangeSeries() {
		// This returns the list handed to the builder, not a copy, so changes to it show up here.
		return paragraphs;
	}

	/**
	 * Get list of runs.
	 *
	 */
	public List<AxisLabels> getAxisLabels() {
		return runs;
	}

	/**
	 * Get list of breaks.
	 *
	 */
	public List<DateAxis> getLineBreaks() {
		return lineBreaks;
	}

	/**
	 * Get list of fields.
	 *
	 */
	public List<LineSeries> getLineSeries() {
		return fields;
	}

	/**
	 * Get attributes of text animation.
	 *
	 */
	public TextBodyProperties getAnimation() {
		return animation;
	}

	/**
	 * Get additional information associated with this shape.
	 *
	 */
	public EffectRegistry getShapeInfo() {
		return shapeInfo;
	}

	/**
	 * Get fill color.
	 *
	 */
	public PropertyValue2 getFillColor() {
		return fillColor;
	}

	/**
	 * Get outline.
	 *
	 */
	public PropertyValue2 getOutline() {
		return outline;
	}

	/**
	 * Get geometry.
	 *
	 */
	public SeriesCollection getGeometry() {
		return geometry;
	}

	/**
	 * Get text body value.
	 *
	 */
	public IntValue2 getTextBody() {
		return textBody;
	}

	/** Builds the text body type from the text body value, or from 2 when none is set. */
	public ChartOptions getTextBodyType() {
		// When no text body value is set, the type is built from 2; a new object is built on each
		// call.
		return textBody != null ? new ThemeStyleMatrix(textBody.getValue()) : new ThemeStyleMatrix(2);
	}

	public RemappedColorScheme getPlaceholder() {
		return placeholder2;
	}

	/**
	 * Get paragraph settings.
	 *
	 */
	public ChartTitle getParagraphSettings() {
		return paragraphSettings;
	}

	/**
	 * Get the referenced Excel; it must not be null.
	 *
	 */
	public PartName getExcelSource() {
		// Unlike the other getters, this one throws rather than return null, so callers must only
		// ask for it when a source was set on the builder.
		if (excelSource == null) {
			throw new RuntimeException("Referenced Excel can't be null");
		}
		return excelSource;
	}

	public ItemTable getBounds() {
		return bounds;
	}

	/**
	 * Extends the lockable builder, so building runs the base, lockable and text steps in that
	 * order, each on the same object.
	 */
	public static abstract class TextShapeBuilder<T extends TextShape>
			extends LockableShape.LockableShapeBuilder {
		private PartName excelSource;
		private IntValue2 textBody;
		private RemappedColorScheme placeholder2;
		private ChartTitle paragraphSettings;
		private List<RangeSeries> paragraphs;
		private List<AxisLabels> runs;
		private List<DateAxis> lineBreaks;
		private List<LineSeries> fields;
		private TextBodyProperties animation;
		private EffectRegistry shapeInfo;
		private PropertyValue2 fillColor;
		private PropertyValue2 outline;
		private SeriesCollection geometry;
		private ItemTable bounds;

		@Override
		public LockableShape buildLockable(PPTContext context) {
			// Routes the lockable build through the text build, so that the text fields are also
			// filled in whichever entry point is called.
			return buildTextShape(context);
		}

		public TextShapeBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public TextShapeBuilder<T> setExcelSource(PartName excelSource) {
			this.excelSource = excelSource;
			return this;
		}

		public TextShapeBuilder<T> setTextBody(IntValue2 textBody) {
			this.textBody = textBody;
			return this;
		}

		public TextShapeBuilder<T> setPlaceholder(
				RemappedColorScheme placeholder2) {
			this.placeholder2 = placeholder2;
			return this;
		}

		public TextShapeBuilder<T> setParagraphSettings(
				ChartTitle paragraphSettings) {
			this.paragraphSettings = paragraphSettings;
			return this;
		}

		public TextShapeBuilder<T> setValueAxes(List<RangeSeries> paragraphs) {
			this.paragraphs = paragraphs;
			return this;
		}

		public TextShapeBuilder<T> setCategoryAxes(List<AxisLabels> runs) {
			this.runs = runs;
			return this;
		}

		public TextShapeBuilder<T> setLineBreaks(List<DateAxis> lineBreaks) {
			this.lineBreaks = lineBreaks;
			return this;
		}

		public TextShapeBuilder<T> setSeriesAxes(List<LineSeries> fields) {
			this.fields = fields;
			return this;
		}

		public TextShapeBuilder<T> setAnimation(TextBodyProperties animation) {
			this.animation = animation;
			return this;
		}

		public TextShapeBuilder<T> setShapeInfo(EffectRegistry shapeInfo) {
			this.shapeInfo = shapeInfo;
			return this;
		}

		public TextShapeBuilder<T> setFillColor(PropertyValue2 fillColor) {
			this.fillColor = fillColor;
			return this;
		}

		public TextShapeBuilder<T> setOutline(PropertyValue2 outline) {
			this.outline = outline;
			return this;
		}

		public TextShapeBuilder<T> setGeometry(SeriesCollection geometry) {
			this.geometry = geometry;
			return this;
		}

		public TextShapeBuilder<T> setBounds(ItemTable bounds) {
			this.bounds = bounds;
			return this;
		}

		public T buildTextShape(PPTContext context) {
			// The base builder makes the object through createShape, so a subclass must return a
			// TextShape there or this cast fails.
			TextShape textShape = (TextShape) super.buildLockable(context);
			// Fields are copied by reference; a list given to the builder is shared with every
			// shape it builds.
			textShape.excelSource = this.excelSource;
			textShape.textBody = this.textBody;
			textShape.placeholder2 = this.placeholder2;
			textShape.paragraphSettings = this.paragraphSettings;
			textShape.paragraphs = this.paragraphs;
			textShape.runs = this.runs;
			textShape.lineBreaks = this.lineBreaks;
			textShape.fields = this.fields;
			textShape.animation = this.animation;
			textShape.shapeInfo = this.shapeInfo;
			textShape.fillColor = this.fillColor;
			textShape.outline = this.outline;
			textShape.geometry = this.geometry;
			textShape.bounds = this.bounds;
			// Unchecked: T is only as right as the object returned by createShape.
			@SuppressWarnings("unchecked")
			T casted = (T) textShape;
			return casted;
		}
	}
}
