/*
 * Holds axis options for a value axis: an optional cross-between mode, major and minor units, and
 * a display unit. render picks one of four scaler computations depending on which units are
 * present, and each getter substitutes a default when its value is unset. The builder creates a
 * RangeSeries through its create override, and its setters write into that instance.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.AxisScale;
import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.chart.ValueSource;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EnumValue;

public class RangeSeries extends AxisOptions {
    private EnumValue<CrossBetween> crossBetween;
    private DoubleValue majorUnit;
    private DoubleValue minorUnit;

    private ValueSource displayUnit;

    protected RangeSeries(
            int axID, int crossAxID, ChartAxis.AxisPosition position) {
        super(axID, crossAxID, position);
    }

    public CrossBetween getCrossBetween() {
        // An unset mode means Between.
        return crossBetween != null ? crossBetween.getValue() : CrossBetween.Between;
    }

    /**
     * An unset display unit means a unit of 1; the float literal widens to 1.0.
     */
    public double getDisplayUnit() {
        return displayUnit == null ? 1f : displayUnit.getValue();
    }

    /**
     * For example, a major unit of 10 with no minor unit calls computeScaleWithStep with 10, while
     * setting both passes major then minor to computeScaleWithRange. With neither set, the scale
     * is derived from the collection alone.
     */
    @Override
    public AxisScale.ScaleRange render(SeriesCollection seriesCollection) {
        if (majorUnit == null &&
                minorUnit == null) {
            return super.getScaler().computeScale(seriesCollection);
        } else if (majorUnit != null
                && minorUnit == null) {
            return super.getScaler().computeScaleWithStep(
                    seriesCollection, majorUnit.getValue());
        } else if (majorUnit == null &&
                minorUnit != null) {
            return super.getScaler().computeScaleWithBase(
                    seriesCollection, minorUnit.getValue());
        } else if (majorUnit != null &&
                minorUnit != null) {
            return super.getScaler().computeScaleWithRange(
                    seriesCollection, majorUnit.getValue(), minorUnit.getValue());
        }
        // The four branches cover every combination of set and unset units, so this throw is never
        // reached.
        throw new IllegalStateException("Unreachable State");
    }

    public enum CrossBetween {
        Between,
        MidpointOfCategory
    }

    public static class RangeSeriesBuilder
            extends AxisOptions.Builder {

        protected RangeSeries newSeries(
                int axID, int crossAxID, ChartAxis.AxisPosition position) {
            return new RangeSeries(axID, crossAxID, position);
        }

        public RangeSeriesBuilder(int axID, int crossAxID, ChartAxis.AxisPosition position) {
            super(axID, crossAxID, position);
        }

        /**
         * Like every setter here, this cast relies on create returning the RangeSeries built by
         * newSeries.
         */
        public RangeSeriesBuilder setCrossBetween(EnumValue<CrossBetween> crossBetween) {
            ((RangeSeries) options).crossBetween = crossBetween;
            return this;
        }

        public RangeSeriesBuilder setMajorUnit(DoubleValue majorUnit) {
            ((RangeSeries) options).majorUnit = majorUnit;
            return this;
        }

        public RangeSeriesBuilder setMinorUnit(DoubleValue minorUnit) {
            ((RangeSeries) options).minorUnit = minorUnit;
            return this;
        }

        public RangeSeriesBuilder setDisplayUnit(ValueSource displayUnit) {
            ((RangeSeries) options).displayUnit = displayUnit;
            return this;
        }

        @Override
        protected AxisOptions create(
                int axID, int crossAxID, ChartAxis.AxisPosition position) {
            return newSeries(axID, crossAxID, position);
        }
    }
}
