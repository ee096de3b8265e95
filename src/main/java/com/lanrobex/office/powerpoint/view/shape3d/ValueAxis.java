/*
 * Draws the value axis through Outline3DShape from two paths of the owning chart. The front uses
 * the chart's back path, mapped along Y at a negative indent depth over the spaceAfter length. The
 * back uses the side path, mapped along Z from spaceAfter over a negative indent length.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.view.chart.SpacingMetrics;

/**
 * The value axis of a 3-D chart.
 */
public class ValueAxis extends Outline3DShape {

    private SpacingMetrics style;

    public ValueAxis(ShapeSource context, PathSet pathSource, SeriesCollection dataTable) {
        super(context, pathSource, dataTable);
        // The bounds reference is read once here and reused by every mapper and length getter
        // below.
        style = context.getBounds();
    }

    @Override
    protected ChartAxis getFrontPath() {
        return pathSource.getBackPath();
    }

    @Override
    protected LinePointMapper getFrontMapper() {
        return new YAxisAltMapper(0.0f, -style.getIndentSize(), 0.0f);
    }

    @Override
    protected float getFrontLength() {
        return style.getSpaceAfter();
    }

    @Override
    protected ChartAxis getBackPath() {
        return pathSource.getSidePath();
    }

    @Override
    protected LinePointMapper getBackMapper() {
        return new ZAxisAltMapper(style.getSpaceAfter(), 0.0f, 0.0f);
    }

    @Override
    protected float getBackLength() {
        return -style.getIndentSize();
    }

}
