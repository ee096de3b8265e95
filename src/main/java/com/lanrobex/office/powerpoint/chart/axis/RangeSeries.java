package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.AxisScale;
import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.chart.ValueSource;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EnumValue;

public class RangeSeries extends AxisOptions {
    private EnumValue<CrossBetween> crossing;
    private DoubleValue lower;
    private DoubleValue upper;

    private ValueSource ratio;

    protected RangeSeries(
            int axID, int crossAxID, ChartAxis.AxisPosition position) {
        super(axID, crossAxID, position);
    }

    public CrossBetween getCrossing() {
        return crossing != null ? crossing.getValue() : CrossBetween.Between;
    }

    public double getRatio() {
        return ratio == null ? 1f : ratio.getValue();
    }

    @Override
    public AxisScale.ScaleRange render(SeriesCollection seriesCollection) {
        if (lower == null &&
                upper == null) {
            return super.getScaler().computeScale(seriesCollection);
        } else if (lower != null
                && upper == null) {
            return super.getScaler().computeScaleWithStep(
                    seriesCollection, lower.getValue());
        } else if (lower == null &&
                upper != null) {
            return super.getScaler().computeScaleWithBase(
                    seriesCollection, upper.getValue());
        } else if (lower != null &&
                upper != null) {
            return super.getScaler().computeScaleWithRange(
                    seriesCollection, lower.getValue(), upper.getValue());
        }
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

        public RangeSeriesBuilder setCrossing(EnumValue<CrossBetween> crossing) {
            ((RangeSeries) options).crossing = crossing;
            return this;
        }

        public RangeSeriesBuilder setLower(DoubleValue lower) {
            ((RangeSeries) options).lower = lower;
            return this;
        }

        public RangeSeriesBuilder setUpper(DoubleValue upper) {
            ((RangeSeries) options).upper = upper;
            return this;
        }

        public RangeSeriesBuilder setRatio(ValueSource ratio) {
            ((RangeSeries) options).ratio = ratio;
            return this;
        }

        @Override
        protected AxisOptions create(
                int axID, int crossAxID, ChartAxis.AxisPosition position) {
            return newSeries(axID, crossAxID, position);
        }
    }
}
