package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.common.BarColumnType;
import com.lanrobex.office.powerpoint.common.ChartGrouping;

/**
 * Represents chart geometry.
 */
public abstract class BarChartOptions implements ShapeGeometry {

    /**
     * The variety of chart being created.
     */
    private BarColumnType chartType;

    /**
     * The form of display for a multi-series chart.
     */
    private ChartGrouping barGrouping;

    /**
     * The chart extent.
     */
    private ExtentProvider layout;

    /**
     * Initializes the chart options.
     * 
     * @param chartType The variety of chart.
     * @param barGrouping The form of display for a multi-series chart.
     * @param layout The chart extent.
     */
    public BarChartOptions(BarColumnType chartType, ChartGrouping barGrouping, ExtentProvider layout) {
        this.chartType = chartType;
        this.barGrouping = barGrouping;
        this.layout = layout;
    }
}
