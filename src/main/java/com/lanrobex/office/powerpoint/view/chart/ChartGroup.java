/*
 * Holds the settings of one chart group and has no setters: its fields are assigned only by
 * ChartGroupBuilder, whose buildChartGroup copies every builder field onto the object returned by
 * the superclass build. Getters turn absent optional values into defaults: a gap width of 150,
 * visible markers and lines, and null for the shape property chains. The two axis ids link the
 * group to its axes. findAxisSeries and findAxisGroup scan the inherited value and category axis
 * lists and match each entry's axis id against both ids.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chart.axis.AxisLabels;
import com.lanrobex.office.powerpoint.chart.axis.RangeSeries;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.List;

public class ChartGroup extends GroupedParagraph {

	/**
	 * Wrapper fields stay null until buildChartGroup copies them from the builder, and null means
	 * the value was never given; the primitive flags default to false.
	 */
	private boolean varyColors;
	private PropertyValue2 dataLabels;
	private TextProperties2 shapeProperties;
	private boolean smooth;
	private IntValue2 gapWidth;
	private PropertyValue2 dropLines;
	private TextProperties2 dropLinesShape;
	private PropertyValue2 hiLowLines;
	private TextProperties2 hiLowLinesShape;
	private boolean hiLowLinesPresent;
	private boolean upDownBars;
	private PropertyValue2 upBarsFill;
	private TextProperties2 upBarsLine;
	private PropertyValue2 downBarsFill;
	private TextProperties2 downBarsLine;
	private BooleanValue markerVisible;
	private BooleanValue lineVisible;
	private IntValue2 firstAxisId;
	private IntValue2 secondAxisId;

	/**
	 * These references to other ChartGroup instances are stored and returned as given; no method
	 * here reads through them.
	 */
	private ChartGroup firstGroup;
	private ChartGroup secondGroup;

	public ChartGroup(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	public ChartGroup getFirstGroup() {
		return firstGroup;
	}

	public ChartGroup getSecondGroup() {
		return secondGroup;
	}

	public boolean isVaryColors() {
		return varyColors;
	}

	public PropertyValue2 getDataLabels() {
		return dataLabels;
	}

	/**
	 * Wraps the stored properties in a new PropertyChain on every call, so two calls return
	 * distinct objects; returns null when no shape properties were set.
	 */
	public PropertyChain getShapeProperties() {
		return shapeProperties != null ? new PropertyChain(shapeProperties)
				: null;
	}

	public boolean isSmooth() {
		return smooth;
	}

	/**
	 * Falls back to 150 when no gap width was given, so a group built without setGapWidth reports
	 * 150.
	 */
	public int getGapWidth() {
		return gapWidth != null ? gapWidth.getValue() : 150;
	}

	public PropertyValue2 getDropLines() {
		return dropLines;
	}

	public PropertyChain getDropLinesShape() {
		return dropLinesShape != null ? new PropertyChain(dropLinesShape)
				: null;
	}

	public PropertyValue2 getHiLowLines() {
		return hiLowLines;
	}

	public PropertyChain getHiLowLinesShape() {
		return hiLowLinesShape != null ? new PropertyChain(hiLowLinesShape)
				: null;
	}

	/**
	 * Absent visibility counts as visible, so only a value whose getValue is false hides markers;
	 * isLineVisible follows the same rule for lines.
	 */
	public boolean isMarkerVisible() {
		return markerVisible != null ? markerVisible.getValue() : true;
	}

	public boolean isLineVisible() {
		return lineVisible != null ? lineVisible.getValue() : true;
	}

	/**
	 * Throws rather than returning a default because axis matching in findAxisSeries and
	 * findAxisGroup needs a real id; a group built without setAxisIds fails here.
	 */
	public int getFirstAxisId() {
		if (firstAxisId == null)
			throw new RuntimeException("Axis id can't be empty");
		return firstAxisId.getValue();
	}

	public int getSecondAxisId() {
		if (secondAxisId == null)
			throw new RuntimeException("Axis id can't be empty");
		return secondAxisId.getValue();
	}

	// returns the last series bound to one of this group's axes
	public RangeSeries findAxisSeries() {
		// Returns null when the value axis list is null or no entry matches. Each iteration
		// re-reads the axis ids, so a group without axis ids throws as soon as the list has an
		// entry, while an empty list returns null without touching the ids. Later matches
		// overwrite earlier ones: with entries whose axis ids are 5, 7 and 5 and group ids 5 and
		// 9, the third entry is returned.
		List<RangeSeries> list = getValueAxes();
		RangeSeries find = null;
		if (getValueAxes() != null) {
			for (RangeSeries rangeSeries : list) {
				if (getFirstAxisId() == rangeSeries.getAxisId()
						|| getSecondAxisId() == rangeSeries.getAxisId()) {
					find = rangeSeries;
				}
			}
		}
		return find;
	}

	// returns the last axis bound to one of this group's axis ids
	public AxisLabels findAxisGroup() {
		// Works like findAxisSeries over the category axes: null when the list is null or nothing
		// matches, otherwise the last match, and an exception if the list is non-empty but the
		// axis ids were never set.
		List<AxisLabels> list = getCategoryAxes();
		AxisLabels find = null;
		if (getCategoryAxes() != null) {
			for (AxisLabels axisLabels : list) {
				if (getFirstAxisId() == axisLabels.getAxisId()
						|| getSecondAxisId() == axisLabels.getAxisId()) {
					find = axisLabels;
				}
			}
		}
		return find;
	}

	/**
	 * Gathers the same fields as ChartGroup. Nothing reaches a group until build or
	 * buildChartGroup runs, and setters called afterwards do not change a group already built.
	 */
	public static class ChartGroupBuilder extends GroupedParagraphBuilder {
		private boolean varyColors;
		private PropertyValue2 dataLabels;
		private TextProperties2 shapeProperties;
		private boolean smooth;
		private IntValue2 gapWidth;
		private PropertyValue2 dropLines;
		private TextProperties2 dropLinesShape;
		private PropertyValue2 hiLowLines;
		private TextProperties2 hiLowLinesShape;
		private boolean hiLowLinesPresent;
		private boolean upDownBars;
		private PropertyValue2 upBarsFill;
		private TextProperties2 upBarsLine;
		private PropertyValue2 downBarsFill;
		private TextProperties2 downBarsLine;
		private BooleanValue markerVisible;
		private BooleanValue lineVisible;
		private IntValue2 firstAxisId;
		private IntValue2 secondAxisId;
		private ChartGroup firstGroup;
		private ChartGroup secondGroup;

		public ChartGroupBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		/**
		 * Routes creation through newChartGroup, which a subclass builder can override to create
		 * its own ChartGroup subclass.
		 */
		@Override
		protected BaseShape createShape(PPTContext context, SequenceKey shapeId,
				String name) {
			return newChartGroup(context, shapeId, name);
		}

		public ChartGroupBuilder setVaryColors(boolean varyColors) {
			this.varyColors = varyColors;
			return this;
		}

		public ChartGroupBuilder setDataLabels(PropertyValue2 dataLabels) {
			this.dataLabels = dataLabels;
			return this;
		}

		public ChartGroupBuilder setShapeProperties(
				TextProperties2 shapeProperties) {
			this.shapeProperties = shapeProperties;
			return this;
		}

		public ChartGroupBuilder setSmooth(boolean smooth) {
			this.smooth = smooth;
			return this;
		}

		public ChartGroupBuilder setGapWidth(IntValue2 gapWidth) {
			this.gapWidth = gapWidth;
			return this;
		}

		public ChartGroupBuilder setDropLines(PropertyValue2 dropLines) {
			this.dropLines = dropLines;
			return this;
		}

		public ChartGroupBuilder setDropLinesShape(
				TextProperties2 dropLinesShape) {
			this.dropLinesShape = dropLinesShape;
			return this;
		}

		public ChartGroupBuilder setHiLowLines(PropertyValue2 hiLowLines) {
			this.hiLowLines = hiLowLines;
			return this;
		}

		public ChartGroupBuilder setHiLowLinesShape(
				TextProperties2 hiLowLinesShape) {
			this.hiLowLinesShape = hiLowLinesShape;
			return this;
		}

		/**
		 * This boolean overload of setHiLowLines sets only the presence flag and leaves the
		 * hiLowLines property value untouched.
		 */
		public ChartGroupBuilder setHiLowLines(boolean present) {
			this.hiLowLinesPresent = present;
			return this;
		}

		public ChartGroupBuilder setUpDownBars(boolean upDownBars) {
			this.upDownBars = upDownBars;
			return this;
		}

		public ChartGroupBuilder setUpBarsFill(PropertyValue2 fill) {
			this.upBarsFill = fill;
			return this;
		}

		public ChartGroupBuilder setUpBarsLine(TextProperties2 line) {
			this.upBarsLine = line;
			return this;
		}

		public ChartGroupBuilder setDownBarsFill(PropertyValue2 fill) {
			this.downBarsFill = fill;
			return this;
		}

		public ChartGroupBuilder setDownBarsLine(TextProperties2 line) {
			this.downBarsLine = line;
			return this;
		}

		public ChartGroupBuilder setMarkerVisible(BooleanValue markerVisible) {
			this.markerVisible = markerVisible;
			return this;
		}

		public ChartGroupBuilder setLineVisible(BooleanValue lineVisible) {
			this.lineVisible = lineVisible;
			return this;
		}

		/**
		 * Both ids are set together; passing null for either makes the matching getter on the
		 * built group throw.
		 */
		public ChartGroupBuilder setAxisIds(IntValue2 firstAxisId,
				IntValue2 secondAxisId) {
			this.firstAxisId = firstAxisId;
			this.secondAxisId = secondAxisId;
			return this;
		}

		public ChartGroupBuilder setFirstGroup(ChartGroup group) {
			this.firstGroup = group;
			return this;
		}

		public ChartGroupBuilder setSecondGroup(ChartGroup group) {
			this.secondGroup = group;
			return this;
		}

		/**
		 * Delegates to buildChartGroup so that callers holding this as a GroupedParagraphBuilder
		 * still get every chart field copied.
		 */
		@Override
		public GroupedParagraph build(PPTContext context) {
			return buildChartGroup(context);
		}

		public ChartGroup buildChartGroup(PPTContext context) {
			// The cast requires super.build to return a ChartGroup. Calling super.build rather
			// than build keeps this from looping back into itself through the override above.
			ChartGroup group = (ChartGroup) super.build(context);
			// References are copied, not cloned, so the built group shares each property object
			// with the builder and with any other group built from it.
			group.varyColors = this.varyColors;
			group.dataLabels = this.dataLabels;
			group.shapeProperties = this.shapeProperties;
			group.smooth = this.smooth;
			group.gapWidth = this.gapWidth;
			group.dropLines = this.dropLines;
			group.dropLinesShape = this.dropLinesShape;
			group.hiLowLines = this.hiLowLines;
			group.hiLowLinesShape = this.hiLowLinesShape;
			group.hiLowLinesPresent = this.hiLowLinesPresent;
			group.upDownBars = this.upDownBars;
			group.upBarsFill = this.upBarsFill;
			group.upBarsLine = this.upBarsLine;
			group.downBarsFill = this.downBarsFill;
			group.downBarsLine = this.downBarsLine;
			group.markerVisible = this.markerVisible;
			group.lineVisible = this.lineVisible;
			group.firstAxisId = this.firstAxisId;
			group.secondAxisId = this.secondAxisId;
			group.firstGroup = this.firstGroup;
			group.secondGroup = this.secondGroup;
			return group;
		}

		protected ChartGroup newChartGroup(PPTContext context,
				SequenceKey shapeId, String name) {
			return new ChartGroup(context, shapeId, name);
		}

	}

}
