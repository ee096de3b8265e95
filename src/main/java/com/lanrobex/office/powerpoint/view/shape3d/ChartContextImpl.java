/*
 * Adapts a LayoutContext into a ShapeSource for 3D charts. View, slide, style and shape queries
 * pass straight through to the wrapped layout. The bounds and extent are the two objects given to
 * the constructor, returned unchanged.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.chart.ChartData;
import com.lanrobex.office.powerpoint.view.chart.LayoutContext;
import com.lanrobex.office.powerpoint.view.chart.SpacingMetrics;

/**
 * 3D rendering context.
 */
public class ChartContextImpl implements ShapeSource {

    /**
     * Fields are private with no setters, so whatever is passed in here is exactly what getBounds
     * and getExtent return for the object's lifetime, which subclasses such as ChartLayout rely on
     * when they cast.
     */
    private LayoutContext layout;
    private SpacingMetrics dataSet;
    private ChartData chartStyle;

    /**
     * Initializes a 3D rendering context.
     *
     * @param shape The shape rendering context.
     * @param dataSet The shape geometry.
     * @param chartStyle The chart geometry.
     */
    public ChartContextImpl(LayoutContext shape, SpacingMetrics dataSet, ChartData chartStyle) {
        this.layout = shape;
        this.dataSet = dataSet;
        this.chartStyle = chartStyle;
    }

    @Override
    public RenderContext getView() {
        return layout.getView();
    }

    @Override
    public FontScheme getSlide() {
        return layout.getSlide();
    }

    @Override
    public ColorScheme getStyle() {
        return layout.getStyle();
    }

    @Override
    public ChartOptions getShape() {
        return layout.getShape();
    }

    @Override
    public SpacingMetrics getBounds() {
        return dataSet;
    }

    @Override
    public ChartData getExtent() {
        return chartStyle;
    }

}
