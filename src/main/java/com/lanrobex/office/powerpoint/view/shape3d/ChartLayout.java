/*
 * Exposes the context's bounds and extent under the 3D face types. The constructor only accepts an
 * OffsetProvider and an ExtentProvider, so the casts in getFrontFace and getBackFace cannot fail.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.view.chart.ChartData;
import com.lanrobex.office.powerpoint.view.chart.LayoutContext;
import com.lanrobex.office.powerpoint.view.chart.SpacingMetrics;

/**
 * View models for 3-D charts.
 */
public class ChartLayout extends ChartContextImpl implements TwoFaceSource {

    @Override
    public SpacingMetrics getBounds() {
        return this.getFrontFace();
    }

    @Override
    public ChartData getExtent() {
        return this.getBackFace();
    }

    public ChartLayout(LayoutContext shape, OffsetProvider dataSet, ExtentProvider chartStyle) {
        super(shape, dataSet, chartStyle);
    }

    @Override
    public OffsetProvider getFrontFace() {
        // Must call super.getBounds, since this class's getBounds calls getFrontFace and would
        // recurse without end.
        return (OffsetProvider) super.getBounds();
    }

    @Override
    public ExtentProvider getBackFace() {
        return (ExtentProvider) super.getExtent();
    }
}
