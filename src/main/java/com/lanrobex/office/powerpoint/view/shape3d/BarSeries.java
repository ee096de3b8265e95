package com.lanrobex.office.powerpoint.view.shape3d;

import com.google.common.base.Preconditions;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.chart.AxisScale.ScaleRange;
import com.lanrobex.office.powerpoint.chart.ChartAxis;
import com.lanrobex.office.powerpoint.chart.axis.LineSeries;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.common.BarColumnType;
import com.lanrobex.office.powerpoint.common.ChartGrouping;
import com.lanrobex.office.powerpoint.fonttype.FontSpec;
import com.lanrobex.office.powerpoint.view.chart.Bar3DChart;
import com.lanrobex.office.powerpoint.view.gl.Vertex;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A three dimensional bar or column chart, built from one box per data point.
 */
public class BarSeries extends ChartSeries implements PathSet {

    private TwoFaceSource chartModel;

    /**
     * Information about the default properties and dimensions of the chart.
     */
    private Bar3DChart chartOptions;

    /**
     * Outline specification for the primary axis.
     */
    private ChartAxis primaryBrush;

    /**
     * Outline specification for the secondary axis.
     */
    private ChartAxis secondaryBrush;

    /**
     * Outline specification returned as the side path.
     */
    private ChartAxis borderBrush;

    /**
     * The set of bars.
     */
    private List<ShapeBase> bars;

    /**
     * Initializes the chart.
     * 
     * @param context The shape rendering context.
     * @param shape Information about the default properties and dimensions of the chart.
     *
     * @throws NullPointerException shape is {@code null}.
     */
    public BarSeries(TwoFaceSource context, Bar3DChart shape) {
        // The series collection goes through a helper before the super call; shape must be
        // non-null because it is dereferenced here.
        super(context, Preconditions.checkNotNull(shape.getSeriesCollection()));

        this.chartModel = context;
        this.chartOptions = shape;

        SeriesCollection table = this.getDataTable();

        // Set up axes
        ChartAxis groupAxis = Preconditions.checkNotNull(chartOptions.findGroupAxis());
        ChartAxis axis = Preconditions.checkNotNull(chartOptions.findAxis());
        LineSeries lineBorder = chartOptions.findSeriesAxis();

        if (chartOptions.getChartType() == BarColumnType.Column) {
            this.primaryBrush = groupAxis;
            this.secondaryBrush = axis;
        } else {
            this.primaryBrush = axis;
            this.secondaryBrush = groupAxis;
        }
        this.borderBrush = lineBorder;

        this.chartOptions.getShape();

        this.bars = new ArrayList<ShapeBase>();

        double[][] matrix = table.getValueMatrix();

        // Find value range.
        ScaleRange values = axis.render(table);
        double yMax = values.getMax();
        double yMin = values.getMin();

        double yRange = yMax - yMin;

        // Get internal view model.
        ExtentProvider plane = chartModel.getBackFace();
        OffsetProvider size  = chartModel.getFrontFace();

        // Set up baseline.

        int contacts = plane.getCategoryCount();
        int series   = plane.getSeriesCount();

        // Find zero.
        ChartGrouping modes = chartOptions.getGrouping();

        double yZero = groupAxis.evaluate(table);
        // Converts the group axis origin into a height, e.g. origin 0 with min -10, max 30 and
        // space 100 gives 25.
        float yZeroOffset = (float) (((yZero - yMin) / yRange) * size.getSpaceAfter());

        // Running positive and negative totals per category; stacked bars grow away from zero in
        // separate directions.
        float[] positiveMarks  = new float[contacts];
        float[] negativeMarks  = new float[contacts];

        if (chartOptions.getChartType() == BarColumnType.Column) {

            // Row i is a series and column j is a category; categories past the plane's category
            // count would overflow the mark arrays when stacked.
            for (int i = 0; i < matrix.length; ++i) {

                double[] row = matrix[i];

                for (int j = 0; j < row.length; ++j) {

                    double col = row[j];

                    FontSpec point = this.chartModel.getShape().getSeriesLine(i, table.getMaxIndex());

                    float x1 = columnOffset(modes, size, plane, j, i, series);
                    float z1 = baseOffset(modes, size, plane, i);

                    // Total box dimensions.
                    float top, bottom;

                    // Stacked and percent-stacked values are placed on the raw running totals; no
                    // percentage scaling is done here.
                    if (modes == ChartGrouping.Stacked || modes == ChartGrouping.PercentStacked) {
                        if (col >= 0.0) {
                            bottom = positiveMarks[j];
                            // E.g. a value of 5 stacked on 10, with min 0, range 20 and space 100,
                            // spans heights 50 to 75.
                            top = (float) (((col + bottom - yMin) / yRange) * size.getSpaceAfter());
                            bottom = (float) (((bottom - yMin) / yRange) * size.getSpaceAfter());

                            positiveMarks[j] += col;
                        } else {
                            bottom = negativeMarks[j];
                            top = (float) (((bottom - yMin) / yRange) * size.getSpaceAfter());
                            // Negative values stack downward from the running negative total, so
                            // top is the old total and bottom the new one.
                            bottom = (float) (((col + bottom - yMin) / yRange) * size.getSpaceAfter());

                            negativeMarks[j] += col;
                        }
                    } else {
                        // Unstacked values start at the origin and extend up or down to their
                        // value, so bars below the origin hang downward.
                        if (col >= yZero) {
                            bottom = yZeroOffset;
                            top = (float) (((col - yMin) / yRange) * size.getSpaceAfter());
                        } else {
                            top = yZeroOffset;
                            bottom = (float) (((col - yMin) / yRange) * size.getSpaceAfter());
                        }
                    }

                    Vertex lower = new Vertex(x1, bottom, z1);
                    // Box width along X is offsetX; depth along Z runs from z1 back by offsetY.
                    Vertex upper = new Vertex(x1 + size.getOffsetX(), top, z1 - size.getOffsetY());

                    bars.add(new BarShape(this.chartModel, point, lower, upper));
                }
            }
        } else {
            // Horizontal bars use the same math as columns, but value heights lie on X scaled by
            // spaceBefore, and the category offset is on Y.
            for (int i = 0; i < matrix.length; ++i) {

                double[] row = matrix[i];

                for (int j = 0; j < row.length; ++j) {

                    double col = row[j];

                    FontSpec point = this.chartModel.getShape().getSeriesLine(i, table.getMaxIndex());

                    float y1 = rowOffset(modes, size, plane, j, i, series);
                    float z1 = baseOffset(modes, size, plane, i);

                    // Total box dimensions.
                    float top, bottom;

                    if (modes == ChartGrouping.Stacked || modes == ChartGrouping.PercentStacked) {
                        if (col >= 0.0) {
                            bottom = positiveMarks[j];
                            top = (float) (((col + bottom - yMin) / yRange) * size.getSpaceBefore());
                            bottom = (float) (((bottom - yMin) / yRange) * size.getSpaceBefore());

                            positiveMarks[j] += col;
                        } else {
                            bottom = negativeMarks[j];
                            top = (float) (((bottom - yMin) / yRange) * size.getSpaceBefore());
                            bottom = (float) (((col + bottom - yMin) / yRange) * size.getSpaceBefore());

                            negativeMarks[j] += col;
                        }
                    } else {
                        if (col >= yZero) {
                            bottom = (float) (((yZero - yMin) / yRange) * size.getSpaceBefore());
                            // The origin offset is scaled with spaceBefore, matching these bar
                            // lengths.
                            top = (float) (((col - yMin) / yRange) * size.getSpaceBefore());
                        } else {
                            top = (float) (((yZero - yMin) / yRange) * size.getSpaceBefore());
                            bottom = (float) (((col - yMin) / yRange) * size.getSpaceBefore());
                        }
                    }

                    Vertex lower = new Vertex(bottom, y1, z1);
                    Vertex upper = new Vertex(top, y1 + size.getOffsetX(), z1 - size.getOffsetY());

                    bars.add(new BarShape(this.chartModel, point, lower, upper));
                }
            }
        }
    }

    /**
     * Computes the front edge of the bar, based on the grouping type.
     * 
     * @param modes The grouping of the series.
     * @param size The view model.
     * @param plane The chart extent.
     * @param idx The index of the data row.
     * @return The frontal edge of the bar.
     */
    private static float baseOffset(ChartGrouping modes, OffsetProvider size, ExtentProvider plane, int idx) {
        float height = size.getOffsetY() * plane.getHeight();
        switch (modes) {
            case Standard:
                return -(height * 0.5f + (size.getOffsetY() + height) * idx);
            default:
                return -(height * 0.5f);
        }
    }

    /**
     * Computes the starting edge of a column along the category axis.
     * 
     * @param modes The grouping of the series.
     * @param size The view model.
     * @param plane The chart extent.
     * @param contact The index of the category being displayed.
     * @param group The series index being displayed.
     * @param groups The number of groups to be displayed.
     * @return The starting edge of the column.
     */
    private static float columnOffset(ChartGrouping modes, OffsetProvider size, ExtentProvider plane, int contact, int group, int groups) {
        float width = size.getOffsetX() * plane.getWidth();
        switch (modes) {
            case Clustered:
                // E.g. offsetX 1, width factor 2 and 3 groups: category 1, series 2 starts at 1 +
                // 1*(2+3) + 2 = 8.
                return width / 2.0f + contact * (width + groups * size.getOffsetX()) + group * size.getOffsetX();
            default:
                return width / 2.0f + contact * (width + size.getOffsetX());
        }
    }

    /**
     * Computes the starting edge of a bar along the category axis.
     * 
     * @param modes The grouping of the series.
     * @param size The view model.
     * @param plane The chart extent.
     * @param contact The index of the category being displayed.
     * @param group The series index being displayed.
     * @param groups The number of groups to be displayed.
     * @return The starting edge of the bar.
     */
    private static float rowOffset(ChartGrouping modes, OffsetProvider size, ExtentProvider plane, int contact, int group, int groups) {
        float width = size.getOffsetX() * plane.getWidth();
        switch (modes) {
            case Clustered:
                return width / 2.0f + contact * (width + groups * size.getOffsetX()) + group * size.getOffsetX();
            default:
                return width / 2.0f + contact * (width + size.getOffsetX());
        }
    }

    @Override
    public void build(GL10 gl) {
        super.build(gl);

        for (ShapeBase bar : bars) {
            bar.build(gl);
        }
    }

    @Override
    public void draw(GL10 gl) {
        // Axes and grid lines are drawn first, then the bars with back-face culling on.
        super.draw(gl);

        // Counter-clockwise front faces.
        gl.glFrontFace(GL10.GL_CCW);

        // Cull back faces.
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glCullFace(GL10.GL_BACK);

        for (ShapeBase bar : bars) {
            bar.draw(gl);
        }

        // Culling is switched off again so later drawing is not culled.
        gl.glDisable(GL10.GL_CULL_FACE);
    }

    @Override
    public void paint(Canvas canvas) {
        super.paint(canvas);
        for (ShapeBase bar : bars) {
            bar.paint(canvas);
        }
    }

    @Override
    public void release() {
        for (ShapeBase bar : bars) {
            bar.release();
        }
        super.release();
    }

    @Override
    public ChartAxis getFrontPath() {
        return primaryBrush;
    }

    @Override
    public ChartAxis getBackPath() {
        return secondaryBrush;
    }

    @Override
    public ChartAxis getSidePath() {
        return borderBrush;
    }

    @Override
    protected PathSet asRenderable() {
        return this;
    }
}
