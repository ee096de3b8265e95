/*
 * Defines a GL object whose build runs only the GlObject step; drawing, painting and release are
 * inherited unchanged.
 */
package com.lanrobex.office.powerpoint.view.shape3d;

import com.lanrobex.office.powerpoint.chart.ChartAxis;

import javax.microedition.khronos.opengles.GL10;

public class PlainChart extends GlObject {

    private ChartAxis fill;

    public PlainChart(ShapeSource context) {
        super(context);
    }

    @Override
    public void build(GL10 gl) {
        super.build(gl);

    }
}
