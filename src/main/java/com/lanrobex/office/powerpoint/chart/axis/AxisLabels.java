/*
 * Holds category-axis label settings, each kept as an optional property wrapper whose getter falls
 * back to a fixed default while the wrapper is null. The nested builder fills them in by writing
 * into the options object the base builder holds, cast to AxisLabels, so that object must be the
 * one this builder's create hook made. Rendering does not consult any label setting: it asks the
 * shared scaler for an evenly spaced category scale built from the longest category list.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.AxisScale;
import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;

public class AxisLabels extends AxisOptions {

	/**
	 * Each wrapper stays null until its builder setter runs, and the getters below read null as
	 * "use the default".
	 */
	private BooleanValue autoSpacing;
	private EnumValue<LabelAlignment> alignment;
	private IntValue2 scalePercent;
	private IntValue2 tickSkip;
	private IntValue2 tickMarkSkip;
	private BooleanValue overlapAllowed;

	protected AxisLabels(int categoryAxXId, int valueAxId,
			ChartAxis.AxisPosition axisPosition) {
		super(categoryAxXId, valueAxId,axisPosition);
	}

	public boolean isAutoSpacing() {
		return (autoSpacing != null ? autoSpacing.getValue() : true);
	}

	public LabelAlignment getAlignment() {
		return (alignment != null ? alignment.getValue() : LabelAlignment.Center);
	}

	/**
	 * Unset scale percent falls back to 100; unset tick and tick-mark skips fall back to 1.
	 */
	public int getScalePercent() {
		return (scalePercent != null ? scalePercent.getValue() : 100);
	}

	public int getTickSkip() {
		return (tickSkip != null ? tickSkip.getValue() : 1);
	}

	public int getTickMarkSkip() {
		return (tickMarkSkip != null ? tickMarkSkip.getValue() : 1);
	}

	public boolean isOverlapAllowed() {
		return (overlapAllowed != null ? overlapAllowed.getValue() : true);
	}

	@Override
	public AxisScale.ScaleRange render(SeriesCollection series) {
		return ((AxisScaler) super.getScaler()).buildCategoryScale(
				series);
	}
	
	public enum LabelAlignment {
		Center, Left, Right
	}

	/**
	 * Setters take property wrappers, not plain values, so passing null clears a setting back to
	 * its getter default.
	 */
	public static class AxisLabelsBuilder extends Builder {
	
		public AxisLabelsBuilder(int categoryAxXId,
				int valueAxId,ChartAxis.AxisPosition axisPosition) {
			super(categoryAxXId, valueAxId,axisPosition);
		}
	
		public AxisLabelsBuilder setAutoSpacing(BooleanValue autoSpacing) {
			((AxisLabels) options).autoSpacing = autoSpacing;
			return this;
		}
	
		public AxisLabelsBuilder setAlignment(
				EnumValue<LabelAlignment> alignment) {
			((AxisLabels) options).alignment = alignment;
			return this;
		}
	
		public AxisLabelsBuilder setScalePercent(IntValue2 scalePercent) {
			((AxisLabels) options).scalePercent = scalePercent;
			return this;
		}
	
		public AxisLabelsBuilder setTickSkip(IntValue2 tickSkip) {
			((AxisLabels) options).tickSkip = tickSkip;
			return this;
		}
	
		public AxisLabelsBuilder setTickMarkSkip(IntValue2 tickMarkSkip) {
			((AxisLabels) options).tickMarkSkip = tickMarkSkip;
			return this;
		}
	
		public AxisLabelsBuilder setOverlapAllowed(BooleanValue overlapAllowed) {
			((AxisLabels) options).overlapAllowed = overlapAllowed;
			return this;
		}
	
		protected AxisLabels createAxisLabels(int catAxXId, int valAxID,ChartAxis.AxisPosition position) {
			return new AxisLabels(catAxXId, valAxID,position);
		}
	
		/**
		 * Overrides the base builder's factory hook; going through createAxisLabels lets a
		 * subclass builder return its own AxisLabels subtype without overriding this method.
		 */
		@Override
		protected AxisOptions create(int catAxXId, int valAxID,ChartAxis.AxisPosition position) {
			return createAxisLabels(catAxXId, valAxID,position);
		}
	}	
}
