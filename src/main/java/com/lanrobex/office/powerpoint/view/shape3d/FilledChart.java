/*
 * Subclasses PlainChart, adding one private axis field and forwarding the context.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.chart.ChartAxis;

public class FilledChart extends PlainChart {

    private ChartAxis fill;

    public FilledChart(ShapeSource context) {
        super(context);
    }
}
