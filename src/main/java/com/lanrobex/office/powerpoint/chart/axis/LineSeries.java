/*
 * Holds axis options for a category axis, with optional X and Y size values that default to 1. The
 * scale is built per category by the scaler rather than from a numeric range. The builder creates
 * a LineSeries through its create override, and its setters write straight into that instance.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.AxisScale;
import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.property.IntValue2;

public class LineSeries extends AxisOptions {
    private IntValue2 sizeX;
    private IntValue2 sizeY;

    protected LineSeries(
            int axID, int crossAxID, ChartAxis.AxisPosition position) {
        super(axID, crossAxID, position);
    }

    public int getSizeX() {
        return sizeX != null ? sizeX.getValue() : 1;
    }

    public int getSizeY() {
        return sizeY != null ? sizeY.getValue() : 1;
    }

    /**
     * Casts the inherited scaler to AxisScaler, so the scaler given to these options must be of
     * that type or a ClassCastException follows.
     */
    @Override
    public AxisScale.ScaleRange render(SeriesCollection seriesCollection) {
        return ((AxisScaler) super.getScaler()).buildCategoryScale(
                seriesCollection);
    }

    public static class LineSeriesBuilder
            extends AxisOptions.Builder {

        protected LineSeries newSeries(
                int axID, int crossAxID, ChartAxis.AxisPosition position) {
            return new LineSeries(axID, crossAxID, position);
        }

        public LineSeriesBuilder(int axID, int crossAxID, ChartAxis.AxisPosition position) {
            super(axID, crossAxID, position);
        }

        /**
         * This cast and the one in setSizeY hold because create returns the LineSeries made by
         * newSeries.
         */
        public LineSeriesBuilder setSizeX(IntValue2 sizeX) {
            ((LineSeries) options).sizeX = sizeX;
            return this;
        }

        public LineSeriesBuilder setSizeY(IntValue2 sizeY) {
            ((LineSeries) options).sizeY = sizeY;
            return this;
        }

        @Override
        protected AxisOptions create(
                int axID, int crossAxID, ChartAxis.AxisPosition position) {
            return newSeries(axID, crossAxID, position);
        }
    }
}
