package com.lanrobex.office.powerpoint.view.shape3d;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;

import javax.microedition.khronos.opengles.GL10;

/**
 * A common container for chart components, including render mode and chart model data.
 */
public abstract class ChartSeries extends GlObject {

    private SeriesCollection dataTable;

    /**
     * The value axis.
     */
    private ValueAxis valueAxis;

    /**
     * The category axis.
     */
    private Side3DShape categoryAxis;

    /**
     * A set of grid lines.
     */
    private Top3DShape gridLines;

    /**
     * Initializes the component with basic render mode data.
     *
     * @param context The view context.
     * @param dataTable The initial chart model.
     */
    public ChartSeries(ShapeSource context, SeriesCollection dataTable) {
        super(context);
        this.dataTable = dataTable;

        // asRenderable is called from this constructor before subclass fields are set, so it must
        // not rely on subclass state; BarSeries returns this, and its path getters return null
        // until its constructor finishes.
        this.valueAxis = new ValueAxis(context, this.asRenderable(), dataTable);
        this.categoryAxis = new Side3DShape(context, this.asRenderable(), dataTable);
        this.gridLines = new Top3DShape(context, this.asRenderable(), dataTable);
    }

    @Override
    public void build(GL10 gl) {
        super.build(gl);

        this.valueAxis.build(gl);
        this.categoryAxis.build(gl);
        this.gridLines.build(gl);
    }

    @Override
    public void draw(GL10 gl) {
        this.gridLines.draw(gl);
        this.categoryAxis.draw(gl);
        this.valueAxis.draw(gl);
    }

    @Override
    public void paint(Canvas canvas) {
        this.gridLines.paint(canvas);
        this.categoryAxis.paint(canvas);
        this.valueAxis.paint(canvas);
    }

    @Override
    public void release() {
        // Child parts are released before the base tracker is flushed.
        valueAxis.release();
        categoryAxis.release();
        gridLines.release();

        super.release();
    }

    protected SeriesCollection getDataTable() {
        return dataTable;
    }

    /**
     * Obtains the view model as a flat path.
     * 
     * @return The computed view model.
     */
    protected abstract PathSet asRenderable();

}
