/*
 * Draws a bar or column chart inside a text-shape view: it lays out the legend box and plot frame,
 * turns axis scales and series values into pixel positions kept in a SeriesLayout, and then paints
 * gridlines, axes, tick marks, labels and bars. The constructor and refresh both run label, legend
 * and frame layout first, then fillValueData and fillCategoryData for the primary and the
 * secondary chart. That order matters: both fill methods return early while frameRect is null, and
 * fillCategoryData writes into the point arrays that fillValueData allocates. The primary chart
 * always pairs with xLayout and the secondary with yLayout, and draw paints the bars of both
 * charts only after every axis and gridline.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.attrparse.AttributeParser;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.chart.axis.AxisLabels;
import com.lanrobex.office.powerpoint.chart.axis.AxisScaler;
import com.lanrobex.office.powerpoint.chart.axis.DataSeries;
import com.lanrobex.office.powerpoint.chart.axis.RangeSeries;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.chart.axis.ThemeStyleMatrix;
import com.lanrobex.office.powerpoint.chart.AxisScale.ScaleOrder;
import com.lanrobex.office.powerpoint.chart.AxisScale.TickPosition;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EffectRegistry;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.common.EdgeFactorMode;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.view.ScaleSource;
import com.lanrobex.office.powerpoint.view.TextShapeView;
import com.lanrobex.office.powerpoint.view.draw.CellFillRenderer;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Renders bar and column charts together with their axes, gridlines and labels.
 */
public class AxisRenderer extends TextShapeView {
    // Constructor
    public AxisRenderer(RenderContext renderContext, ShapeBase shapeBase, TextShape shape, ScaleSource scaleSource) {
        // The base view is built first so getShape, getWidth and getHeight are usable by the
        // layout steps below.
        super(renderContext, shapeBase, shape, scaleSource);

        // Legend layout runs before frame layout because the Left, Right and TopRight frame cases
        // read listRect to keep the plot clear of the legend box.
        initLabelLayout();
        initListLayout();
        // frameRect must be set here before either fill method runs; both return without doing
        // anything while it is null.
        initFrameLayout();

        // The shape is cast unchecked, so this view only works for shapes that are an
        // AxisBarChart.
        AxisBarChart bar = (AxisBarChart) getShape();

        // Each chart gets its own SeriesLayout, and value data is filled before category data
        // because fillCategoryData writes into pointStartY and pointEndY, which fillValueData
        // allocates.
        if (bar.getPrimaryChart() != null) {
            xLayout = new SeriesLayout();
            fillValueData(bar.getPrimaryChart(), xLayout);
            fillCategoryData(bar.getPrimaryChart(), xLayout);
        }

        // A secondary chart is laid out into its own yLayout over the same frameRect, so both
        // charts share one plot area.
        if (bar.getSecondaryChart() != null) {
            yLayout = new SeriesLayout();
            fillValueData(bar.getSecondaryChart(), yLayout);
            fillCategoryData(bar.getSecondaryChart(), yLayout);
        }
    }

    /**
     * Pixel layout for the primary chart; it stays null when the chart has no primary chart at
     * construction time.
     */
    private SeriesLayout xLayout;
    /**
     * Pixel layout for the secondary chart; it stays null when the chart has no secondary chart at
     * construction time.
     */
    private SeriesLayout yLayout;

    /**
     * Recomputes legend, frame and all pixel positions in the same order as the constructor,
     * refilling the SeriesLayout objects created there instead of making new ones.
     */
    @Override
    public void refresh() {
        super.refresh();
        // Layout is redone after super.refresh so the sizes and text properties it reads are the
        // refreshed ones.
        initLabelLayout();
        initListLayout();
        initFrameLayout();
        AxisBarChart bar = (AxisBarChart) getShape();

        if (bar.getPrimaryChart() != null) {
            // The existing xLayout is overwritten in place; every array in it is reallocated by
            // the fill methods.
            fillValueData(bar.getPrimaryChart(), xLayout);
            fillCategoryData(bar.getPrimaryChart(), xLayout);
        }

        if (bar.getSecondaryChart() != null) {
            fillValueData(bar.getSecondaryChart(), yLayout);
            fillCategoryData(bar.getSecondaryChart(), yLayout);
        }
    }

    /**
     * Computes frameRect, the plot area inside the view, either from an explicit plot-area layout
     * (handled by the base class) or from margins derived from label widths and the legend
     * position.
     */
    @Override
    public void initFrameLayout() {

        if(getShape().getPlotAreaLayout() != null){
            super.initFrameLayout();
        }
        else{

            // w and h are the view size; every margin and frame extent below is a fraction of
            // them.
            float w = getWidth();
            float h = getHeight();

            // These property values are looked up by fixed numeric keys; only backW, backH, x and
            // y are read in the cases that follow.
            EnumValue backLeft = (EnumValue) EffectRegistry.INNER.getProperty(3001);
            EnumValue backTop = (EnumValue) EffectRegistry.INNER.getProperty(3002);
            EnumValue backHeight = (EnumValue) EffectRegistry.INNER.getProperty(3003);
            EnumValue backW = (EnumValue) EffectRegistry.INNER.getProperty(3004);
            EnumValue backH = (EnumValue) EffectRegistry.INNER.getProperty(3005);
            // x and y are fractions of the view width and height used for the frame's right and
            // bottom edges.
            DoubleValue x = (DoubleValue) EffectRegistry.INNER.getProperty(3008);
            DoubleValue y = (DoubleValue) EffectRegistry.INNER.getProperty(3009);

            AxisBarChart bar = (AxisBarChart) getShape();

            // Without a legend the frame starts right of the widest value label and 6% of the
            // height from the top.
            if(getShape().getLegend() == null){

                // The left edge leaves room for the widest value-axis label plus 15 px of padding,
                // as returned by measureLabelWidth.
                float x1 = measureLabelWidth(bar.getPrimaryChart());

                float y1 = labelMargin(bar.getPrimaryChart());

                float x2 = 0, y2 = 0;

                // Edge makes x an absolute fraction of the width, Factor makes it an extent added
                // to the left edge; e.g. w=500, x=0.9, x1=40 gives x2=450 for Edge and 490 for
                // Factor. Any other mode leaves x2 at 0.
                switch ((EdgeFactorMode) backW.getValue()) {
                case Edge:
                    x2 = (float) (x.getValue() * w);
                    break;
                case Factor:
                    x2 = (float) (x1 + w * x.getValue());
                    break;
                }

                // Same choice for the bottom edge; e.g. h=300, y=0.7, y1=18 gives y2=210 for Edge
                // and 228 for Factor.
                switch ((EdgeFactorMode) backH.getValue()) {
                case Edge:
                    y2 = (float) (y.getValue() * h);
                    break;
                case Factor:
                    y2 = (float) (y1 + y.getValue() * h);
                    break;
                }

                // RectF takes left, top, right, bottom, so x1,y1 is the top-left corner and x2,y2
                // the bottom-right.
                frameRect = new RectF(x1, y1, x2, y2);
            }
            else{

                // Each legend position reserves room on its side; a position not listed in the
                // switch leaves all four edges at 0.
                float x1 = 0, y1 = 0, x2 = 0, y2 = 0;

                switch (getShape().getLegend().getPosition()) {
                case Left:

                    // The frame starts after the legend box, a 1.5% gap and the value-label width;
                    // e.g. listRect.right=80, width=500, label width 40 gives x1=127.5.
                    x1 = listRect.right + getWidth() * 0.015f + measureLabelWidth(bar.getPrimaryChart());
                    switch ((EdgeFactorMode) backW.getValue()) {
                    case Edge:
                        x2 = (float) (x.getValue() * w);
                        break;
                    case Factor:
                        x2 = (float) (x1 + w * x.getValue());
                        break;
                    }

                    y1 = labelMargin(bar.getPrimaryChart());
                    switch ((EdgeFactorMode) backH.getValue()) {
                    case Edge:
                        y2 = (float) (y.getValue() * h);
                        break;
                    case Factor:
                        y2 = (float) (y1 + y.getValue() * h);
                        break;
                    }
                    break;

                // A legend above the plot pushes the frame down by the legend's bottom plus 5% of
                // the height, and the frame height is fixed at 70% of the view height instead of
                // using y.
                case Top:

                    x1 = measureLabelWidth(bar.getPrimaryChart());
                    // The 0.0f + prefix keeps the sum in float arithmetic; it adds nothing to the
                    // value.
                    y1 = 0.0f + getHeight() * 0.05f + listRect.bottom;
                    x2 = w;
                    y2 = y1 + h * 0.7f;
                    break;

                // A legend on the right ends the frame 2.3% of the width before the legend's left
                // edge; the bottom edge still follows backH.
                case Right:

                    x1 = measureLabelWidth(bar.getPrimaryChart());
                    x2 = listRect.left - getWidth() * 0.023f;
                    y1 = labelMargin(bar.getPrimaryChart());
                    switch ((EdgeFactorMode) backH.getValue()) {
                    case Edge:
                        y2 = (float) (y.getValue() * h);
                        break;
                    case Factor:
                        y2 = (float) (y1 + y.getValue() * h);
                        break;
                    }
                    break;

                // A legend below the plot starts the frame 5% of the height from the top with a
                // fixed 70% height, leaving the bottom band for the legend.
                case Bottom:

                    x1 = measureLabelWidth(bar.getPrimaryChart());
                    y1 = 0.0f + getHeight() * 0.05f;
                    x2 = w;
                    y2 = y1 + h * 0.7f;
                    break;

                // A legend in the top-right corner limits the frame on both the right and the top,
                // and the frame height is fixed at 52.2% of the view height.
                case TopRight:

                    x1 = measureLabelWidth(bar.getPrimaryChart());
                    x2 = listRect.left - w * 0.023f;
                    y1 = 0.0f + getHeight() * 0.05f + listRect.bottom;
                    y2 = y1 + h * 0.522f;
                    break;

                default:
                    break;
                }

                // The legend branch builds frameRect from the edges chosen by the position switch.
                frameRect = new RectF(x1, y1, x2, y2);
            }
        }
    }

    /**
     * Computes listRect, the legend box, from the measured series names when the legend has no
     * explicit format; otherwise the base class lays it out.
     */
    @Override
    public void initListLayout() {

        if (getShape().getLegend() != null) {

            if(getShape().getLegend().getFormat() == null){
                // One legend entry per series name, in the order the series collection returns
                // them.
                String[] labels = getShape().getSeriesCollection().getSeriesNames();

                // w sums every label's width (for horizontal legends), w2 keeps the widest label
                // (for vertical legends) and h keeps the largest line spacing.
                float w = 0.0f, w2 = 0.0f, h = 0.0f;
                for(int i = 0; i < labels.length; i ++){
                    // Text properties are applied per entry before measuring, so each label is
                    // measured with its own legend item formatting.
                    applyTextProperties(getShape().getLegend().findItemData(i));
                    w = w + getRenderContext().getTextPainter().measureText(labels[i]);
                    if(h < getRenderContext().getTextPainter().getLineSpacing()) h = getRenderContext().getTextPainter().getLineSpacing();
                    if(w2 < getRenderContext().getTextPainter().measureText(labels[i])) w2 = getRenderContext().getTextPainter().measureText(labels[i]);
                }

                // Half the line spacing becomes h, used below both as a per-entry width term and
                // as a per-row height term.
                h *= 0.5f;

                // Positions not listed leave listRect as it was; the 2%, 3.5%, 3.8% and 8% factors
                // are fixed fractions of the view size.
                switch (getShape().getLegend().getPosition()) {
                case Left:

                    // right holds the box's left edge and left its right edge, despite the names;
                    // the box is 2% of the width in from the left border.
                    float right = 0.0f + getWidth() * 0.02f;
                    // Width is 2% gap + h + 2% gap + widest label; e.g. width 500, h=8, w2=60:
                    // right=10 and left=10+10+8+10+60=98.
                    float left = 0.0f + getWidth() * 0.02f + right + h + getWidth() * 0.02f + w2;
                    // Each row takes 8% of the height plus h; e.g. height 300 with 3 labels gives
                    // 72+24=96.
                    float summaryHeight = 0.0f + getHeight() * 0.08f * labels.length + h * labels.length;

                    float marginTop = (getHeight() - summaryHeight) / 2.0f; // 竖直居中

                    // Vertically centred: with height 300 and a box 96 tall, marginTop is 102 and
                    // the box spans 102 to 198.
                    listRect = new RectF(right, marginTop, left, marginTop + summaryHeight);
                    break;

                case Top:

                    // A top legend is one row: 3.5% of the height from the top, h tall plus 3%
                    // padding above and below.
                    float bottom = 0.0f + getHeight() * 0.035f;
                    float top = bottom + h + getHeight() * 0.03f * 2.0f;

                    // Width is 3.8% of the width per label plus one extra, 2% per label, all label
                    // widths and h per label; e.g. width 500, 3 labels, w=150, h=8 gives
                    // 76+30+150+24=280.
                    float summaryWidth = 0.0f + getWidth() * 0.038f * (labels.length + 1) + getWidth() * 0.02f * labels.length + w + h * labels.length;

                    // Centring the 280-wide box in a 500-wide view puts its left edge at 110.
                    float marginLeft = (getWidth() - summaryWidth) / 2.0f; // 水平居中

                    listRect = new RectF(marginLeft, bottom, marginLeft + summaryWidth, top);
                    break;

                case Right:

                    // The variables declared in the Left case are reassigned here; they share the
                    // switch block's scope, so the Left case must keep declaring them.
                    left = getWidth() - getWidth() * 0.02f;
                    // Mirrors the Left layout against the right border: left is the outer edge 2%
                    // from the right and right is the inner edge.
                    right = left - getWidth() * 0.02f - h - getWidth() * 0.02f - w2;
                    summaryHeight = 0.0f + getHeight() * 0.08f * labels.length + h * labels.length;

                    marginTop = (getHeight() - summaryHeight) / 2.0f; // 竖直居中

                    listRect = new RectF(right, marginTop, left, marginTop + summaryHeight);
                    break;

                case Bottom:

                    // top2 is the larger y (3.5% above the bottom) and bottom2 the smaller one, so
                    // RectF receives bottom2 as its top edge.
                    float top2 = getHeight() - getHeight() * 0.035f;
                    float bottom2 = top2 - h - getHeight() * 0.03f * 2.0f;
                    float summaryWidth2 = 0.0f + getWidth() * 0.038f * (labels.length + 1) + getWidth() * 0.02f * labels.length + w + h * labels.length;

                    float marginLeft2 = (getWidth() - summaryWidth2) / 2.0f; // 水平居中

                    // The bottom legend uses the same width formula and horizontal centring as the
                    // top legend.
                    listRect = new RectF(marginLeft2, bottom2, marginLeft2 + summaryWidth2, top2);
                    break;

                case TopRight:

                    // The top-right box is right-aligned like the Right case but starts 3.5% from
                    // the top and is not vertically centred.
                    float right3 = getWidth() - getWidth() * 0.02f;
                    float left3 = right3 - getWidth() * 0.02f - h - getWidth() * 0.02f - w2;
                    float bottom3 = 0.0f + getHeight() * 0.035f;
                    // Rows stack like the Left case: 8% of the height plus h per label below the
                    // top edge.
                    float top3 = bottom3 + 0.08f * getHeight() * labels.length + h * labels.length;

                    listRect = new RectF(left3, bottom3, right3, top3);
                    break;

                default:
                    break;
                }
            }
            else{
                super.initListLayout();
            }
        }
    }

    /**
     * Paints the whole chart; background and frame first, then per-chart gridlines, axes and
     * labels, and the bars of both charts last.
     */
    @Override
    public void draw(Canvas canvas) {
        // The base class draws its own content first so everything below paints over it.
        super.draw(canvas);
        AxisBarChart bar = (AxisBarChart) getShape();

        // These inherited draws use rectangles computed in layout: the frame, the legend box and
        // the label area.
        drawBackground(canvas);
        drawFrame(canvas);
        drawList(canvas);
        drawLabel(canvas);

        // Minor gridlines go down before major ones, axes over gridlines, and labels after axes,
        // so each later layer sits on top.
        if (bar.getPrimaryChart() != null) {
            drawVerticalMinorGridlines(bar.getPrimaryChart(), canvas, xLayout);
            drawVerticalGridlines(bar.getPrimaryChart(), canvas, xLayout);
            drawHorizontalMinorGridlines(bar.getPrimaryChart(), canvas, xLayout);
            drawHorizontalGridlines(bar.getPrimaryChart(), canvas, xLayout);
            drawValueAxis(bar.getPrimaryChart(), canvas, xLayout);
            drawCategoryAxis(bar.getPrimaryChart(), canvas, xLayout);
            drawValueLabels(bar.getPrimaryChart(), canvas, xLayout);
            drawCategoryLabels(bar.getPrimaryChart(), canvas, xLayout);
        }

        // The secondary chart draws the same layers from its own layout over the same frame.
        if (bar.getSecondaryChart() != null) {
            drawVerticalMinorGridlines(bar.getSecondaryChart(), canvas, yLayout);
            drawVerticalGridlines(bar.getSecondaryChart(), canvas, yLayout);
            drawHorizontalMinorGridlines(bar.getSecondaryChart(), canvas, yLayout);
            drawHorizontalGridlines(bar.getSecondaryChart(), canvas, yLayout);
            drawValueAxis(bar.getSecondaryChart(), canvas, yLayout);
            drawCategoryAxis(bar.getSecondaryChart(), canvas, yLayout);
            drawValueLabels(bar.getSecondaryChart(), canvas, yLayout);
            drawCategoryLabels(bar.getSecondaryChart(), canvas, yLayout);
        }

        // Bars are drawn only after both charts' axes and gridlines, so no gridline of either
        // chart covers a bar.
        if (bar.getPrimaryChart() != null) drawSeries(bar.getPrimaryChart(), canvas, xLayout);

        if (bar.getSecondaryChart() != null) drawSeries(bar.getSecondaryChart(), canvas, yLayout);
    }

    // Computes the value axis tick positions and allocates the per-point arrays of the layout
    public void fillValueData(AxisBarChart barChart, SeriesLayout layout) {

        // Returns with the layout untouched when there is no frame or no value axis, so the arrays
        // stay as they were.
        if (frameRect == null) return;
        if (barChart.getValueAxes().size() == 0) return;

        // findAxis returns the value axis, whose scale supplies the tick values and range.
        RangeSeries rangeSeries = barChart.findAxis();

        // The layout keeps Cross tick marks unless the axis sets its own positions.
        if (rangeSeries.getMajorTickPosition() != null) layout.valueTickMark = rangeSeries.getMajorTickPosition();
        if (rangeSeries.getMinorTickPosition() != null) layout.valueMinorTickMark = rangeSeries.getMinorTickPosition();

        // The rendered scale is cast to ScaleResult to reach the tick lists and the log base.
        AxisScaler.ScaleResult scale = (AxisScaler.ScaleResult) rangeSeries.render(barChart.getSeriesCollection());

        // The value matrix is indexed [series][point]; its row count becomes the series count of
        // the layout.
        double[][] values = barChart.getSeriesCollection().getValueMatrix();

        // The outer arrays are sized by series count; a null value matrix gives no series.
        layout.seriesCount = (values != null) ? values.length : 0;
        // Every series row starts as an empty array, so drawing loops bounded by row length skip
        // series without data.
        layout.pointStartX = new double[layout.seriesCount][];
        layout.pointStartY = new double[layout.seriesCount][];
        layout.pointEndX = new double[layout.seriesCount][];
        layout.pointEndY = new double[layout.seriesCount][];
        if(values != null){
            for (int i = 0; i < values.length; ++i) {
                layout.pointStartX[i] = new double[0];
                layout.pointStartY[i] = new double[0];
                layout.pointEndX[i] = new double[0];
                layout.pointEndY[i] = new double[0];
                if(values[i] != null){
                    // The same row arrays are reallocated once per point; the result is one array
                    // per series sized to its point count, and a null or empty row keeps an empty
                    // array for that series.
                    for (int j = 0; j < values[i].length; ++j) {
                        layout.pointStartX[i] = new double[values[i].length];
                        layout.pointStartY[i] = new double[values[i].length];
                        layout.pointEndX[i] = new double[values[i].length];
                        layout.pointEndY[i] = new double[values[i].length];
                    }
                }
            }
        }

        // Major ticks become tickX/tickY and minor ticks gridX/gridY; both are laid out across the
        // full frame.
        List<Double> majorTicks = scale.getMajorTicks();
        List<Double> minorTicks = scale.getMinorTicks();

        // A null log base means a linear axis; otherwise positions follow the base-logBase
        // logarithm of each tick value.
        Double logBase = scale.getLogBase();
        AxisLabels seriesAxis = barChart.findSeriesAxis();
        // The category count is the length of the longest category list, shared by every series.
        int nCategory = barChart.getSeriesCollection().getLongestCategories().length;
        // The value axis's crossing setting is used as a 1-based category position, so 1 or 0
        // keeps the value axis at the first category edge and 2 moves it one category in.
        double crossValue = rangeSeries.evaluate(barChart.getSeriesCollection());
        // Bar charts run the value axis horizontally along the frame's bottom edge; Column charts
        // run it vertically along the left edge.
        switch (barChart.getChartType()) {

        case Bar:

            // MinMax lays ticks from the left edge to the right, MaxMin from the right edge to the
            // left.
            switch (rangeSeries.getScaler().getScaleMode()){
            case MinMax:

                if(logBase == null){ // 线性坐标轴

                    // The frame width is split into one interval fewer than ticks; e.g. width 400
                    // with 5 major ticks gives majorSpan 100 and ticks at left+0, 100, 200, 300,
                    // 400. A single tick makes the divisor zero.
                    double minorSpan = (frameRect.right - frameRect.left) / (minorTicks.size() - 1);
                    double majorSpan = (frameRect.right - frameRect.left) / (majorTicks.size() - 1);

                    // Before the crossing adjustment below, every tick sits on the frame's bottom
                    // edge.
                    layout.gridX = new double[minorTicks.size()];
                    layout.gridY = new double[minorTicks.size()];
                    for (int i = 0; i < minorTicks.size(); ++i) {
                        layout.gridY[i] = frameRect.bottom;
                        layout.gridX[i] = frameRect.left + i * minorSpan;
                    }

                    layout.tickX = new double[majorTicks.size()];
                    layout.tickY = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); ++i) {
                        layout.tickY[i] = frameRect.bottom;
                        layout.tickX[i] = frameRect.left + i * majorSpan;
                    }
                }
                else{ // 对数坐标轴

                    // On a log axis major ticks are evenly spaced and minor ticks are placed by
                    // the logarithm of their value, scaled by majorSpan.
                    double majorSpan = (frameRect.right - frameRect.left) / (majorTicks.size() - 1);

                    layout.gridX = new double[minorTicks.size()];
                    layout.gridY = new double[minorTicks.size()];
                    for (int i = 0; i < minorTicks.size(); ++i) {
                        layout.gridY[i] = frameRect.bottom;
                        // The ratio is log base logBase of the tick value; e.g. base 10, majorSpan
                        // 100 and a minor tick of 50 give 1.699, so x = left + 169.9. This matches
                        // major tick i only when that tick's value is logBase to the power i.
                        double ratio = (Math.log10(minorTicks.get(i)) / Math.log10(logBase));
                        layout.gridX[i] = frameRect.left + ratio * majorSpan;
                    }

                    layout.tickX = new double[majorTicks.size()];
                    layout.tickY = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); ++i) {
                        layout.tickY[i] = frameRect.bottom;
                        layout.tickX[i] = frameRect.left + i * majorSpan;
                    }
                }
                break;

            // MaxMin mirrors the layout, counting positions back from the right edge.
            case MaxMin:

                if(logBase == null){ // 线性坐标轴

                    double minorSpan = (frameRect.right - frameRect.left) / (minorTicks.size() - 1);
                    double majorSpan = (frameRect.right - frameRect.left) / (majorTicks.size() - 1);

                    layout.gridX = new double[minorTicks.size()];
                    layout.gridY = new double[minorTicks.size()];
                    for (int i = 0; i < minorTicks.size(); ++i) {
                        layout.gridY[i] = frameRect.bottom;
                        // Index 0 is the right edge; e.g. width 400 with 21 minor ticks puts minor
                        // tick 4 at right − 80.
                        layout.gridX[i] = frameRect.right - i * minorSpan;
                    }

                    layout.tickX = new double[majorTicks.size()];
                    layout.tickY = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); ++i) {
                        layout.tickY[i] = frameRect.bottom;
                        layout.tickX[i] = frameRect.right - i * majorSpan;
                    }
                }
                else{ // 对数坐标轴

                    // The reversed log layout subtracts the same log ratios from the right edge.
                    double majorSpan = (frameRect.right - frameRect.left) / (majorTicks.size() - 1);

                    layout.gridX = new double[minorTicks.size()];
                    layout.gridY = new double[minorTicks.size()];
                    for (int i = 0; i < minorTicks.size(); ++i) {
                        double ratio = (Math.log10(minorTicks.get(i)) / Math.log10(logBase));
                        layout.gridX[i] = frameRect.right - ratio * majorSpan;
                        layout.gridY[i] = frameRect.bottom;
                    }

                    layout.tickX = new double[majorTicks.size()];
                    layout.tickY = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); ++i) {
                        layout.tickX[i] = frameRect.right - i * majorSpan;
                        layout.tickY[i] = frameRect.bottom;
                    }
                }
                break;
            }

            // The category axis order decides how far the horizontal value axis moves vertically
            // for the crossing category.
            switch (seriesAxis.getScaler().getScaleMode()){
            case MinMax:
                // A crossing of 0 leaves the axis on the bottom edge; any other value lifts it by
                // (crossValue − 1) category heights.
                if(crossValue != 0.0){
                    // The crossing is clamped to nCategory + 1, which lifts the axis at most to
                    // the frame's top edge.
                    if(crossValue > nCategory + 1) crossValue = nCategory + 1;
                    // Example: frame height 300, 3 categories and crossValue 2 give h=100, so
                    // every tick moves up by 100; crossValue 10 is clamped to 4 and moves them up
                    // 300.
                    double h = frameRect.height() / nCategory;
                    for (int i = 0; i < layout.tickY.length; ++i) {
                        layout.tickY[i] = layout.tickY[i] - h * (crossValue - 1);
                    }
                    for (int i = 0; i < layout.gridY.length; ++i) {
                        layout.gridY[i] = layout.gridY[i] - h * (crossValue - 1);
                    }
                }
                break;

            // With categories running top-down the axis is measured from the top edge, so a
            // crossing of 0 puts it on the top edge.
            case MaxMin:
                double h = frameRect.height() / nCategory;
                for (int i = 0; i < layout.tickY.length; ++i) {
                    if(crossValue == 0.0){
                        layout.tickY[i] = frameRect.top;
                    }
                    else{
                        if(crossValue > nCategory + 1) crossValue = nCategory + 1;
                        // Example: top 20, h=100 and crossValue 3 put the value axis at y=220.
                        layout.tickY[i] = frameRect.top + h * (crossValue - 1);
                    }
                }
                for (int i = 0; i < layout.gridY.length; ++i) {
                    if(crossValue == 0.0){
                        layout.gridY[i] = frameRect.top;
                    }
                    else{
                        if(crossValue > nCategory + 1) crossValue = nCategory + 1;
                        layout.gridY[i] = frameRect.top + h * (crossValue - 1);
                    }
                }
                break;
            }
            break;

        // Column charts apply the same scheme on the vertical axis: MinMax runs ticks upward from
        // the bottom edge and MaxMin downward from the top edge.
        case Column:


            switch (rangeSeries.getScaler().getScaleMode()){
            case MinMax:

                if(logBase == null){ // 线性坐标轴

                    // Example: frame height 300 with 7 major ticks gives majorSpan 50, ticks at
                    // bottom, bottom−50, … bottom−300.
                    double minorSpan = (frameRect.bottom - frameRect.top) / (minorTicks.size() - 1);
                    double majorSpan = (frameRect.bottom - frameRect.top) / (majorTicks.size() - 1);

                    layout.gridX = new double[minorTicks.size()];
                    layout.gridY = new double[minorTicks.size()];
                    for (int i = 0; i < minorTicks.size(); ++i) {
                        layout.gridX[i] = frameRect.left;
                        layout.gridY[i] = frameRect.bottom - i * minorSpan;
                    }

                    layout.tickX = new double[majorTicks.size()];
                    layout.tickY = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); ++i) {
                        layout.tickX[i] = frameRect.left;
                        layout.tickY[i] = frameRect.bottom - i * majorSpan;
                    }
                }
                else{ // 对数坐标轴
                    // As in the Bar case, minor log ticks use log base logBase of their value
                    // times majorSpan, measured up from the bottom.
                    double majorSpan = (frameRect.bottom - frameRect.top) / (majorTicks.size() - 1);

                    layout.gridX = new double[minorTicks.size()];
                    layout.gridY = new double[minorTicks.size()];
                    for (int i = 0; i < minorTicks.size(); ++i) {
                        layout.gridX[i] = frameRect.left;
                        double ratio = (Math.log10(minorTicks.get(i)) / Math.log10(logBase));
                        layout.gridY[i] = frameRect.bottom - ratio * majorSpan;
                    }

                    layout.tickX = new double[majorTicks.size()];
                    layout.tickY = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); ++i) {
                        layout.tickX[i] = frameRect.left;
                        layout.tickY[i] = frameRect.bottom - i * majorSpan;
                    }
                }
                break;

            // MaxMin starts at the top edge and moves down, so the first tick value lies at the
            // top.
            case MaxMin:

                if(logBase == null){ // 线性坐标轴

                    double minorSpan = (frameRect.bottom - frameRect.top) / (minorTicks.size() - 1);
                    double majorSpan = (frameRect.bottom - frameRect.top) / (majorTicks.size() - 1);

                    layout.gridX = new double[minorTicks.size()];
                    layout.gridY = new double[minorTicks.size()];
                    for (int i = 0; i < minorTicks.size(); ++i) {
                        layout.gridX[i] = frameRect.left;
                        layout.gridY[i] = frameRect.top + i * minorSpan;
                    }

                    layout.tickX = new double[majorTicks.size()];
                    layout.tickY = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); ++i) {
                        layout.tickX[i] = frameRect.left;
                        layout.tickY[i] = frameRect.top + i * majorSpan;
                    }
                }
                else{ // 对数坐标轴
                    double majorSpan = (frameRect.bottom - frameRect.top) / (majorTicks.size() - 1);

                    layout.gridX = new double[minorTicks.size()];
                    layout.gridY = new double[minorTicks.size()];
                    for (int i = 0; i < minorTicks.size(); ++i) {
                        layout.gridX[i] = frameRect.left;
                        double ratio = (Math.log10(minorTicks.get(i)) / Math.log10(logBase));
                        layout.gridY[i] = frameRect.top + ratio * majorSpan;
                    }

                    layout.tickX = new double[majorTicks.size()];
                    layout.tickY = new double[majorTicks.size()];
                    for (int i = 0; i < majorTicks.size(); ++i) {
                        layout.tickX[i] = frameRect.left;
                        layout.tickY[i] = frameRect.top + i * majorSpan;
                    }
                }
                break;
            }

            // For columns the crossing category shifts the vertical value axis horizontally by
            // whole category widths.
            switch (seriesAxis.getScaler().getScaleMode()){
            case MinMax:
                // A crossing of 0 keeps the axis on the left edge; e.g. width 400, 4 categories,
                // crossValue 3 moves it right by 200.
                if(crossValue != 0.0){
                    // Clamping at nCategory + 1 keeps the axis no further right than the frame's
                    // right edge.
                    if(crossValue > nCategory + 1) crossValue = nCategory + 1;
                    double h = frameRect.width() / nCategory;
                    for (int i = 0; i < layout.tickX.length; ++i) {
                        layout.tickX[i] = layout.tickX[i] + h * (crossValue - 1);
                    }
                    for (int i = 0; i < layout.gridX.length; ++i) {
                        layout.gridX[i] = layout.gridX[i] + h * (crossValue - 1);
                    }
                }
                break;

            // With categories running right to left the axis is measured back from the right edge,
            // and a crossing of 0 puts it on the right edge.
            case MaxMin:
                double h = frameRect.width() / nCategory;
                for (int i = 0; i < layout.tickX.length; ++i) {
                    if(crossValue == 0.0){
                        layout.tickX[i] = frameRect.right;
                    }
                    else{
                        if(crossValue > nCategory + 1) crossValue = nCategory + 1;
                        layout.tickX[i] = frameRect.right - h * (crossValue - 1);
                    }
                }
                for (int i = 0; i < layout.gridX.length; ++i) {
                    if(crossValue == 0.0){
                        layout.gridX[i] = frameRect.right;
                    }
                    else{
                        if(crossValue > nCategory + 1) crossValue = nCategory + 1;
                        layout.gridX[i] = frameRect.right - h * (crossValue - 1);
                    }
                }
                break;
            }
            break;
        }
    }

    // Computes the category axis tick positions and the bar rectangles of every series
    public void fillCategoryData(AxisBarChart barChart, SeriesLayout layout)
    {
        // Like fillValueData it does nothing without a frame or a category axis, leaving the
        // layout as it was.
        if (frameRect == null) return;
        if (barChart.getCategoryAxes().size() == 0) return;

        // findSeriesAxis returns the category axis, whose order and tick settings drive this
        // method.
        AxisLabels seriesAxis = barChart.findSeriesAxis();

        // The longest category list fixes the number of category bands for every series.
        String[] categories = barChart.getSeriesCollection().getLongestCategories();

        // Each series is laid out for this many points; shorter series rows are guarded by the
        // row-length checks in layoutGroupedPoints and drawSeries.
        layout.pointsPerSeries = categories.length;
        int nCategory = categories.length;
        // Cross stays the tick style unless the category axis sets its own.
        if(seriesAxis.getMajorTickPosition() != null) layout.categoryTickMark = seriesAxis.getMajorTickPosition();
        if(seriesAxis.getMinorTickPosition() != null) layout.categoryMinorTickMark = seriesAxis.getMinorTickPosition();

        RangeSeries rangeSeries = barChart.findAxis();

        double[][] values = barChart.getSeriesCollection().getValueMatrix();
        // The category axis's crossing value is a value on the value scale: the category axis and
        // every bar base are placed at that value.
        double crossValue = seriesAxis.evaluate(barChart.getSeriesCollection());

        // The value scale is rendered again to read its log base and, below, its minimum and
        // maximum.
        AxisScaler.ScaleResult scale = (AxisScaler.ScaleResult) rangeSeries.render(barChart.getSeriesCollection());
        Double logBase = scale.getLogBase();

        switch (barChart.getChartType()) {

        case Bar:

            // Bar charts stack categories vertically; each band is frame height / nCategory tall,
            // with minor ticks every half band.
            double span = frameRect.height() / nCategory;
            double minorSpan = span / 2.0;

            // For Bar charts the X arrays hold the value-axis direction and the Y arrays the
            // category direction of ticks, but point arrays are swapped: pointStart/EndY hold x
            // positions and pointStart/EndX hold y positions.
            layout.categoryX = new double[nCategory + 1];
            layout.categoryY = new double[nCategory + 1];

            for (int i = 0; i < nCategory + 1; ++i) {
                layout.categoryX[i] = frameRect.left;
                // Category boundaries are one more than the category count so both frame edges get
                // a tick.
                layout.categoryY[i] = frameRect.bottom - span * i;
            }
            // There are 2 × nCategory minor positions, from the bottom edge up in half-band steps;
            // e.g. height 300 with 3 categories gives offsets 0, 50, … 250, so the top edge gets
            // no minor tick.
            layout.categoryMinorX = new double[nCategory * 2];
            layout.categoryMinorY = new double[nCategory * 2];

            for (int i = 0; i < nCategory * 2; ++i) {

                layout.categoryMinorX[i] = frameRect.left;
                layout.categoryMinorY[i] = frameRect.bottom - minorSpan * i;
            }

            // The value axis order decides where, horizontally, the category axis and the bar
            // bases sit.
            switch (rangeSeries.getScaler().getScaleMode()){

            case MinMax:

                if(logBase == null){

                    // Linear scale: a value v maps to (v − min) / (max − min) × frame width from
                    // the left edge.
                    double max = rangeSeries.render(barChart.getSeriesCollection()).getMax();
                    double min = rangeSeries.render(barChart.getSeriesCollection()).getMin();
                    // Example: min 0, max 100, width 400 and crossValue 25 give zeroPos 100, so
                    // the category axis sits 100 px right of the left edge.
                    double zeroPos = (crossValue - min) / (max - min) * frameRect.width();
                    for (int i = 0; i < layout.categoryX.length; ++i) {
                        layout.categoryX[i] = zeroPos + frameRect.left;
                    }
                    for (int i = 0; i < layout.categoryMinorX.length; ++i) {
                        layout.categoryMinorX[i] = zeroPos + frameRect.left;
                    }
                    // Every bar's base is set to the crossing position, so bars grow from the
                    // category axis, left for values below it and right for values above.
                    for (int i = 0; i < layout.pointStartY.length; ++i) {
                        for (int j = 0; j < layout.pointStartY[i].length; ++j) {
                            layout.pointStartY[i][j] = zeroPos + frameRect.left;
                        }
                    }

                    // The bar end uses the same mapping as the base; with the example above a
                    // value of 80 ends 320 px from the left edge.
                    for (int i = 0; i < layout.pointEndY.length; ++i) {
                        for (int j = 0; j < layout.pointEndY[i].length; ++j) {
                            double dataPos = (values[i][j] - min) / (max - min) * frameRect.width();
                            layout.pointEndY[i][j] = dataPos + frameRect.left;
                        }
                    }
                }
                else{

                    // On a log scale each major interval spans logSpan pixels and a value v lies
                    // log base logBase of v intervals from the left edge.
                    double logSpan = frameRect.width() / (scale.getMajorTicks().size() - 1);
                    // A crossing of 0 is replaced by 1, whose logarithm is 0, so the category axis
                    // sits on the left edge instead of at −Infinity.
                    double zeroPos = (crossValue == 0.0) ? 1.0 : crossValue;

                    // Example: base 10, 4 major ticks, width 300: logSpan 100, and a crossing of
                    // 10 gives zeroPos 100.
                    zeroPos = Math.log10(zeroPos) / Math.log10(logBase);
                    zeroPos *= logSpan;

                    for (int i = 0; i < layout.categoryX.length; ++i) {
                        layout.categoryX[i] = zeroPos + frameRect.left;
                    }
                    for (int i = 0; i < layout.categoryMinorX.length; ++i) {
                        layout.categoryMinorX[i] = zeroPos + frameRect.left;
                    }
                    for (int i = 0; i < layout.pointStartY.length; ++i) {
                        for (int j = 0; j < layout.pointStartY[i].length; ++j) {
                            layout.pointStartY[i][j] = zeroPos + frameRect.left;
                        }
                    }

                    for (int i = 0; i < layout.pointEndY.length; ++i) {
                        for (int j = 0; j < layout.pointEndY[i].length; ++j) {
                            // Math.log10 returns −Infinity for 0 and NaN for negative values, so
                            // such points get non-finite ends on a log axis.
                            double ratio = Math.log10(values[i][j]) / Math.log10(logBase);
                            double dataPos = ratio * logSpan;
                            layout.pointEndY[i][j] = dataPos + frameRect.left;
                        }
                    }
                }
                break;

            // MaxMin measures the same distances back from the right edge, flipping the value
            // direction.
            case MaxMin:

                if(logBase == null){

                    double max = rangeSeries.render(barChart.getSeriesCollection()).getMax();
                    double min = rangeSeries.render(barChart.getSeriesCollection()).getMin();
                    // Example: min 0, max 100, width 400 and crossValue 0 put the category axis on
                    // the right edge, and a value of 50 ends 200 px left of it.
                    double zeroPos = (crossValue - min) / (max - min) * frameRect.width();
                    for (int i = 0; i < layout.categoryX.length; ++i) {
                        layout.categoryX[i] = frameRect.right - zeroPos;
                    }
                    for (int i = 0; i < layout.categoryMinorX.length; ++i) {
                        layout.categoryMinorX[i] = frameRect.right - zeroPos;
                    }
                    for (int i = 0; i < layout.pointStartY.length; ++i) {
                        for (int j = 0; j < layout.pointStartY[i].length; ++j) {
                            layout.pointStartY[i][j] = frameRect.right - zeroPos;
                        }
                    }

                    for (int i = 0; i < layout.pointEndY.length; ++i) {
                        for (int j = 0; j < layout.pointEndY[i].length; ++j) {
                            double dataPos = (values[i][j] - min) / (max - min) * frameRect.width();
                            layout.pointEndY[i][j] = frameRect.right - dataPos;
                        }
                    }
                }
                else{

                    // h here is the pixel length of one major log interval, measured from the
                    // right edge.
                    double h = frameRect.width() / (scale.getMajorTicks().size() - 1);
                    // A crossing of 0 again falls back to 1 so the category axis lands on the
                    // right edge.
                    double crossValue2 = (crossValue == 0.0) ? 1.0 : crossValue;
                    crossValue2 = (Math.log10(crossValue2) / Math.log10(logBase));
                    crossValue2 *= h;
                    for (int i = 0; i < layout.categoryX.length; ++i) {
                        layout.categoryX[i] = frameRect.right - crossValue2;
                    }
                    for (int i = 0; i < layout.categoryMinorX.length; ++i) {
                        layout.categoryMinorX[i] = frameRect.right - crossValue2;
                    }
                    for (int i = 0; i < layout.pointStartY.length; ++i) {
                        for (int j = 0; j < layout.pointStartY[i].length; ++j) {
                            layout.pointStartY[i][j] = frameRect.right - crossValue2;
                        }
                    }

                    for (int i = 0; i < layout.pointEndY.length; ++i) {
                        for (int j = 0; j < layout.pointEndY[i].length; ++j) {
                            double dataPos = (Math.log10(values[i][j]) / Math.log10(logBase)) * h;
                            layout.pointEndY[i][j] = frameRect.right - dataPos;
                        }
                    }
                }
                break;
            }

            // Once bar bases and ends along the value axis are known, layoutGroupedPoints fills
            // the across-category extent of each bar over the frame height, using the category
            // axis order.
            layoutGroupedPoints(frameRect.height(), layout.seriesCount, layout.pointsPerSeries, barChart.getGapWidth(), barChart.getOverlap(), seriesAxis.getScaler().getScaleMode(), barChart, layout);
            break;
        // Column charts lay categories left to right along the bottom edge and place values
        // vertically.
        case Column:



            // span and minorSpan are the variables declared in the Bar case, reused in the shared
            // switch scope; e.g. width 400 and 4 categories give span 100 and minorSpan 50.
            span = frameRect.width() / nCategory;
            minorSpan = span / 2.0;

            layout.categoryX = new double[nCategory + 1];
            layout.categoryY = new double[nCategory + 1];

            for (int i = 0; i < nCategory + 1; ++i) {
                // Category boundaries run from the left edge in whole-band steps, nCategory + 1 of
                // them so both side edges get a tick.
                layout.categoryX[i] = frameRect.left + span * i;
                layout.categoryY[i] = frameRect.bottom;
            }

            // Minor positions start at the left edge in half-band steps and stop half a band short
            // of the right edge.
            layout.categoryMinorX = new double[nCategory * 2];
            layout.categoryMinorY = new double[nCategory * 2];

            for (int i = 0; i < nCategory * 2; ++i) {

                layout.categoryMinorX[i] = frameRect.left + minorSpan * i;
                layout.categoryMinorY[i] = frameRect.bottom;
            }

            // The value axis order decides the vertical position of the category axis and bar
            // bases.
            switch (rangeSeries.getScaler().getScaleMode()){

            case MinMax:

                // Linear scale: value v sits (v − min) / (max − min) × frame height above the
                // bottom edge.
                if(logBase == null){

                    double max = rangeSeries.render(barChart.getSeriesCollection()).getMax();
                    double min = rangeSeries.render(barChart.getSeriesCollection()).getMin();
                    // Example: min −50, max 50, height 200 and crossValue 0 give zeroPos 100, so
                    // the category axis runs through the middle and negative bars hang below it.
                    double zeroPos = (crossValue - min) / (max - min) * frameRect.height();
                    for (int i = 0; i < layout.categoryY.length; ++i) {
                        layout.categoryY[i] = frameRect.bottom - zeroPos;
                    }
                    for (int i = 0; i < layout.categoryMinorY.length; ++i) {
                        layout.categoryMinorY[i] = frameRect.bottom - zeroPos;
                    }
                    for (int i = 0; i < layout.pointStartY.length; ++i) {
                        for (int j = 0; j < layout.pointStartY[i].length; ++j) {
                            layout.pointStartY[i][j] = frameRect.bottom - zeroPos;
                        }
                    }

                    for (int i = 0; i < layout.pointEndY.length; ++i) {
                        for (int j = 0; j < layout.pointEndY[i].length; ++j) {
                            // Each column's top (or bottom for negatives) is its value mapped the
                            // same way; with the example above a value of 25 ends 150 px above the
                            // bottom.
                            double y = (values[i][j] - min) / (max - min) * frameRect.height();
                            layout.pointEndY[i][j] = frameRect.bottom - y;
                        }
                    }
                }
                else{
                    // Log scale: each major interval spans h pixels upward, and a crossing of 0
                    // becomes 1 so the axis sits on the bottom edge.
                    double h = frameRect.height() / (scale.getMajorTicks().size() - 1);
                    double crossValue2 = (crossValue == 0.0) ? 1.0 : crossValue;
                    crossValue2 = (Math.log10(crossValue2) / Math.log10(logBase));
                    crossValue2 *= h;
                    for (int i = 0; i < layout.categoryY.length; ++i) {
                        layout.categoryY[i] = frameRect.bottom - crossValue2;
                    }
                    for (int i = 0; i < layout.categoryMinorY.length; ++i) {
                        layout.categoryMinorY[i] = frameRect.bottom - crossValue2;
                    }
                    for (int i = 0; i < layout.pointStartY.length; ++i) {
                        for (int j = 0; j < layout.pointStartY[i].length; ++j) {
                            layout.pointStartY[i][j] = frameRect.bottom - crossValue2;
                        }
                    }
                    for (int i = 0; i < layout.pointStartY.length; ++i) {
                        for (int j = 0; j < layout.pointStartY[i].length; ++j) {
                            layout.pointStartY[i][j] = frameRect.bottom - crossValue2;
                        }
                    }

                    for (int i = 0; i < layout.pointEndY.length; ++i) {
                        for (int j = 0; j < layout.pointEndY[i].length; ++j) {
                            double y = (Math.log10(values[i][j]) / Math.log10(logBase)) * h;
                            layout.pointEndY[i][j] = frameRect.bottom - y;
                        }
                    }
                }

                break;

            case MaxMin:

                // MaxMin flips the vertical direction: values are measured down from the top edge.
                if(logBase == null){
                    double max = rangeSeries.render(barChart.getSeriesCollection()).getMax();
                    double min = rangeSeries.render(barChart.getSeriesCollection()).getMin();
                    // Example: min 0, max 100, height 200 and crossValue 0 keep the category axis
                    // on the top edge, and a value of 30 ends 60 px below it.
                    double zeroPos = (crossValue - min) / (max - min) * frameRect.height();
                    for (int i = 0; i < layout.categoryY.length; ++i) {
                        layout.categoryY[i] = frameRect.top + zeroPos;
                    }
                    for (int i = 0; i < layout.categoryMinorY.length; ++i) {
                        layout.categoryMinorY[i] = frameRect.top + zeroPos;
                    }
                    for (int i = 0; i < layout.pointStartY.length; ++i) {
                        for (int j = 0; j < layout.pointStartY[i].length; ++j) {
                            layout.pointStartY[i][j] = frameRect.top + zeroPos;
                        }
                    }

                    for (int i = 0; i < layout.pointEndY.length; ++i) {
                        for (int j = 0; j < layout.pointEndY[i].length; ++j) {
                            double dataPos = (values[i][j] - min) / (max - min) * frameRect.height();
                            layout.pointEndY[i][j] = frameRect.top + dataPos;
                        }
                    }
                }
                else{
                    // The reversed log layout measures log distances down from the top edge, with
                    // a crossing of 0 again treated as 1.
                    double logSpan = frameRect.height() / (scale.getMajorTicks().size() - 1);
                    double zeroPos = (crossValue == 0.0) ? 1.0 : crossValue;
                    zeroPos = Math.log10(zeroPos) / Math.log10(logBase);
                    zeroPos *= logSpan;

                    for (int i = 0; i < layout.categoryY.length; ++i) {
                        layout.categoryY[i] = frameRect.top + zeroPos;
                    }
                    for (int i = 0; i < layout.categoryMinorY.length; ++i) {
                        layout.categoryMinorY[i] = frameRect.top + zeroPos;
                    }
                    for (int i = 0; i < layout.pointStartY.length; ++i) {
                        for (int j = 0; j < layout.pointStartY[i].length; ++j) {
                            layout.pointStartY[i][j] = frameRect.top + zeroPos;
                        }
                    }

                    for (int i = 0; i < layout.pointEndY.length; ++i) {
                        for (int j = 0; j < layout.pointEndY[i].length; ++j) {
                            double y = (Math.log10(values[i][j]) / Math.log10(logBase)) * logSpan;
                            layout.pointEndY[i][j] = frameRect.top + y;
                        }
                    }
                }
                break;
            }

            // Column bars are spread across the frame width, one band per category.
            layoutGroupedPoints(frameRect.width(), layout.seriesCount, layout.pointsPerSeries, barChart.getGapWidth(), barChart.getOverlap(), seriesAxis.getScaler().getScaleMode(), barChart, layout);
            break;
        }
    }

    // layoutGroupedPoints is destined to layout Column and Bar Charts Only
    public void layoutGroupedPoints(double parentLength, int seriesCount, int pointsPerSeries, int gapWidth, int overlap, ScaleOrder scaleOrder, AxisBarChart barChart, SeriesLayout layout) {

        // Overlap and gap width are percentages; overlap 100 puts all series bars on top of each
        // other and negative overlap leaves space between them.
        double overlapRatio = overlap / 100.0;
        double gapRatio = gapWidth / 100.0;

        // Each category holds one bar width plus (seriesCount − 1) × (1 − overlap) more, plus
        // gapRatio bar widths of gap. Example: length 600, 3 categories, 2 series, gap 150,
        // overlap 0: denominator 3×2 + 3×1.5 = 10.5, so colWidth ≈ 57.14.
        double colWidth = parentLength / (pointsPerSeries * ((seriesCount - 1) * (1 - overlapRatio) + 1) + pointsPerSeries * gapRatio);

        // categoryLength is one band; in the example 200, which equals 2 × 57.14 + 1.5 × 57.14 of
        // bars and gap.
        double categoryLength = parentLength / pointsPerSeries;
        // Half the gap goes before the first bar of each band, so the bars are centred; in the
        // example D ≈ 42.86.
        double D = colWidth * gapRatio / 2.0;
        switch (barChart.getChartType()) {

        // For Bar charts the results are y coordinates stored in pointStartX/pointEndX, which
        // drawSeries uses as the vertical extent.
        case Bar:

            switch (scaleOrder){
            case MinMax:
                // Both loops are bounded by the allocated array lengths too, so series or rows
                // shorter than the counts are not overrun.
                for (int seriesIndex = 0; seriesIndex < seriesCount && seriesIndex < layout.pointStartX.length; ++seriesIndex) {

                    for (int categoryIndex = 0; categoryIndex < pointsPerSeries && categoryIndex < layout.pointStartX[seriesIndex].length; ++categoryIndex) {
                        // MinMax puts the first category at the bottom: each bar starts D above
                        // the band's lower edge and later series step upward by colWidth × (1 −
                        // overlap).
                        layout.pointStartX[seriesIndex][categoryIndex] = frameRect.bottom - D - colWidth * (1 - overlapRatio) * seriesIndex - (categoryLength * categoryIndex);
                        // The end lies one bar width above the start, so for Bar MinMax pointEndX
                        // is smaller than pointStartX.
                        layout.pointEndX[seriesIndex][categoryIndex] = frameRect.bottom - D - colWidth * (1 - overlapRatio) * seriesIndex - (categoryLength * categoryIndex) - colWidth;
                    }
                }
                break;

            // MaxMin puts the first category at the top and moves series and categories downward
            // from the top edge.
            case MaxMin:
                for (int seriesIndex = 0; seriesIndex < seriesCount && seriesIndex < layout.pointStartX.length; ++seriesIndex) {

                    for (int categoryIndex = 0; categoryIndex < pointsPerSeries && categoryIndex < layout.pointStartX[seriesIndex].length; ++categoryIndex) {
                        layout.pointStartX[seriesIndex][categoryIndex] = frameRect.top + D + colWidth * (1 - overlapRatio) * seriesIndex + (categoryLength * categoryIndex);
                        layout.pointEndX[seriesIndex][categoryIndex] = frameRect.top + D + colWidth * (1 - overlapRatio) * seriesIndex + (categoryLength * categoryIndex) + colWidth;
                    }
                }
                break;
            }
            break;

        // For Column charts the results are x coordinates of each column's left and right sides.
        case Column:

            switch (scaleOrder){
            case MinMax:
                for (int seriesIndex = 0; seriesIndex < seriesCount && seriesIndex < layout.pointStartX.length; ++seriesIndex) {

                    for (int categoryIndex = 0; categoryIndex < pointsPerSeries && categoryIndex < layout.pointStartX[seriesIndex].length; ++categoryIndex) {
                        // MinMax goes left to right; in the example series 1 of category 0 starts
                        // at left + 42.86 + 57.14 = left + 100.
                        layout.pointStartX[seriesIndex][categoryIndex] = frameRect.left + D + colWidth * (1 - overlapRatio) * seriesIndex + (categoryLength * categoryIndex);
                        layout.pointEndX[seriesIndex][categoryIndex] = frameRect.left + D + colWidth * (1 - overlapRatio) * seriesIndex + (categoryLength * categoryIndex) + colWidth;
                    }
                }
                break;

            // MaxMin goes right to left; start is computed as the left side so that start stays
            // smaller than end.
            case MaxMin:
                for (int seriesIndex = 0; seriesIndex < seriesCount && seriesIndex < layout.pointStartX.length; ++seriesIndex) {

                    for (int categoryIndex = 0; categoryIndex < pointsPerSeries && categoryIndex < layout.pointStartX[seriesIndex].length; ++categoryIndex) {
                        layout.pointStartX[seriesIndex][categoryIndex] = frameRect.right - D - colWidth * (1 - overlapRatio) * seriesIndex - (categoryLength * categoryIndex) - colWidth;
                        layout.pointEndX[seriesIndex][categoryIndex] = frameRect.right - D - colWidth * (1 - overlapRatio) * seriesIndex - (categoryLength * categoryIndex);
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns the width of the widest value-axis tick label plus 15 px, used by initFrameLayout as
     * the left margin before the plot frame.
     */
    public float measureLabelWidth(AxisBarChart bar) {

        // The value scale is rendered here independently of the layout, so this works before
        // frameRect exists.
        AxisScaler.ScaleResult scale = (AxisScaler.ScaleResult) bar.findAxis().render(bar.getSeriesCollection());

        // Labels are measured with the value axis's own text properties, the same ones
        // drawValueLabels applies.
        applyTextProperties(bar.findAxis().getTextRegistry());
        List<Double> ticks = scale.getMajorTicks();
        // Float.MIN_VALUE is the smallest positive float, so a scale with no major ticks yields a
        // result of about 15.
        float w = Float.MIN_VALUE;

        for (int i = 0; i < ticks.size(); i++) {

            double d = ticks.get(i);
            float tempW = Float.MIN_VALUE;

            // Ticks with an integral value are measured without decimals; e.g. 20.0 is measured as
            // "20", while 2.5 becomes "2.500". Values outside int range fail the equality test and
            // take the decimal branch.
            int value =(int) d;
            if(d == value){
                tempW = getRenderContext().getTextPainter().measureText(String.valueOf(value));
            }
            else{
                // Fractional ticks are measured rounded to three decimals, the same text
                // drawValueLabels prints.
                BigDecimal bd = new BigDecimal(String.valueOf(d));
                tempW = getRenderContext().getTextPainter().measureText(bd.setScale(3, RoundingMode.HALF_UP).toString());
            }
            // Only the largest width is kept; e.g. labels 30, 42 and 25 px wide return 57.
            if (w < tempW) w = tempW;
        }

        return w + 15; // 留点空隙
    }

    /**
     * Returns the frame's top margin, always 6% of the view height; e.g. 18 for a height of 300.
     */
    public float labelMargin(AxisBarChart bar) {

        return 0.0f + getHeight() * 0.06f;
    }

    // Draws the value axis line and its tick marks
    public void drawValueAxis(AxisBarChart bar, Canvas canvas, SeriesLayout layout) {

        // Nothing is drawn without a frame or a value axis.
        if (frameRect == null) return;
        if (bar.getValueAxes().size() == 0) return;

        // The axis's own outline is used first; without one, the chart style's theme line is
        // resolved against the shape body, and with neither the axis is not drawn.
        PropertyChain line = bar.findAxis().getAxisOutlineChain();
        if (line == null) {

            IntValue2 schemeValue = bar.getChartStyle();
            if (schemeValue != null) {

                ThemeStyleMatrix format = new ThemeStyleMatrix(schemeValue.getValue());
                line = format.getTextFill().resolve(getShapeBase().getBody());
            }
        }

        if (line != null) {
            // A fresh Paint per call takes the resolved line style.
            Paint paint = new Paint();
            applyLineStyle(paint, line);
            // Minor ticks are 6 px and major ticks 8 px; MaxMin category order negates both,
            // flipping the In and Out directions because the value axis then sits on the opposite
            // frame edge.
            float tShort = 6;
            float tLong = 8;
            switch (bar.findSeriesAxis().getScaler().getScaleMode()){
            case MinMax:
                tLong = 8;
                break;
            case MaxMin:
                tShort = -6; tLong = -8;
                break;
            }
            // For Bar charts the value axis is horizontal and its ticks are vertical strokes at
            // tickX; for Column charts it is vertical with horizontal strokes at tickY.
            switch (bar.getChartType()) {
            case Bar:

                switch (layout.valueTickMark) {
                // Cross ticks extend tLong on both sides of the axis line.
                case Cross:
                    for (int i = 0; i < layout.tickX.length; ++i) {
                        // Only ticks inside the frame are drawn.
                        if((float) layout.tickX[i] <= frameRect.right && (float) layout.tickY[i] >= frameRect.left)canvas.drawPath(createLinePath(layout.tickX[i], layout.tickY[i] - tLong, layout.tickX[i], layout.tickY[i] + tLong), paint);
                    }
                    break;

                // In ticks point into the plot: upward from the axis when the categories are
                // MinMax, downward under MaxMin because tLong is negative.
                case In:
                    for (int i = 0; i < layout.tickY.length; ++i) {
                        // Ticks whose x lies outside the frame are skipped, e.g. after a log
                        // layout places a position past the right edge.
                        if((float) layout.tickX[i] <= frameRect.right && (float) layout.tickX[i] >= frameRect.left)canvas.drawPath(createLinePath(layout.tickX[i], layout.tickY[i], layout.tickX[i], layout.tickY[i] - tLong), paint);
                    }
                    break;

                // Out ticks point away from the plot, the opposite of In.
                case Out:
                    for (int i = 0; i < layout.tickY.length; ++i) {
                        if((float) layout.tickX[i] <= frameRect.right && (float) layout.tickX[i] >= frameRect.left)canvas.drawPath(createLinePath(layout.tickX[i], layout.tickY[i], layout.tickX[i], layout.tickY[i] + tLong), paint);
                    }
                    break;

                case None:
                    break;
                }

                // Minor ticks use gridX/gridY, the minor positions, with the shorter tShort
                // length.
                switch (layout.valueMinorTickMark) {
                case Cross:
                    for (int i = 0; i < layout.gridY.length; ++i) {
                        if((float) layout.gridX[i] <= frameRect.right && (float) layout.gridX[i] >= frameRect.left)canvas.drawPath(createLinePath(layout.gridX[i], layout.gridY[i] - tShort, layout.gridX[i], layout.gridY[i] + tShort), paint);
                    }
                    break;

                case In:
                    for (int i = 0; i < layout.gridY.length; ++i) {
                        if((float) layout.gridX[i] <= frameRect.right && (float) layout.gridX[i] >= frameRect.left)canvas.drawPath(createLinePath(layout.gridX[i], layout.gridY[i], layout.gridX[i], layout.gridY[i] - tShort), paint);
                    }
                    break;

                case Out:
                    for (int i = 0; i < layout.gridY.length; ++i) {
                        if((float) layout.gridX[i] <= frameRect.right && (float) layout.gridX[i] >= frameRect.left)canvas.drawPath(createLinePath(layout.gridX[i], layout.gridY[i], layout.gridX[i], layout.gridY[i] + tShort), paint);
                    }
                    break;

                case None:
                    break;
                }

                // The axis line runs across the full frame width at tickY[0], the y after the
                // crossing shift, so the layout needs at least one major tick.
                canvas.drawPath(createLinePath(frameRect.left, (float) layout.tickY[0], frameRect.right, (float) layout.tickY[0]), paint);
                break;

            // Column value axis: ticks are horizontal and In points right into the plot under
            // MinMax category order.
            case Column:

                switch (layout.valueTickMark) {
                case Cross:
                    for (int i = 0; i < layout.tickX.length; ++i) {
                        // Only ticks whose y lies between the frame's top and bottom are drawn.
                        if((float) layout.tickY[i] <= frameRect.bottom && (float) layout.tickY[i] >= frameRect.top)canvas.drawPath(createLinePath(layout.tickX[i] - tLong, layout.tickY[i], layout.tickX[i] + tLong, layout.tickY[i]), paint);
                    }
                    break;

                case In:
                    for (int i = 0; i < layout.tickX.length; ++i) {
                        // In ticks run from the axis toward +x by tLong.
                        if((float) layout.tickY[i] <= frameRect.bottom && (float) layout.tickY[i] >= frameRect.top)canvas.drawPath(createLinePath(layout.tickX[i], layout.tickY[i], layout.tickX[i] + tLong, layout.tickY[i]), paint);
                    }
                    break;

                case Out:
                    for (int i = 0; i < layout.tickX.length; ++i) {
                        // Out ticks run from the axis toward −x by tLong.
                        if((float) layout.tickY[i] <= frameRect.bottom && (float) layout.tickY[i] >= frameRect.top)canvas.drawPath(createLinePath(layout.tickX[i] - tLong, layout.tickY[i], layout.tickX[i], layout.tickY[i]), paint);
                    }
                    break;

                case None:
                    break;
                }

                // Minor ticks on the vertical value axis use the gridY positions and tShort.
                switch (layout.valueMinorTickMark) {
                case Cross:
                    for (int i = 0; i < layout.gridX.length; ++i) {
                        if((float) layout.gridY[i] <= frameRect.bottom && (float) layout.gridY[i] >= frameRect.top)canvas.drawPath(createLinePath(layout.gridX[i] - tShort, layout.gridY[i], layout.gridX[i] + tShort, layout.gridY[i]), paint);
                    }
                    break;

                case In:
                    for (int i = 0; i < layout.gridX.length; ++i) {
                        if((float) layout.gridY[i] <= frameRect.bottom && (float) layout.gridY[i] >= frameRect.top)canvas.drawPath(createLinePath(layout.gridX[i], layout.gridY[i], layout.gridX[i] + tShort, layout.gridY[i]), paint);
                    }
                    break;

                case Out:
                    for (int i = 0; i < layout.gridX.length; ++i) {
                        if((float) layout.gridY[i] <= frameRect.bottom && (float) layout.gridY[i] >= frameRect.top)canvas.drawPath(createLinePath(layout.gridX[i] - tShort, layout.gridY[i], layout.gridX[i], layout.gridY[i]), paint);
                    }
                    break;

                case None:
                    break;
                }

                // The vertical axis line runs the frame height at tickX[0], the x after the
                // crossing shift.
                canvas.drawPath(createLinePath((float) layout.tickX[0], frameRect.bottom, (float) layout.tickX[0], frameRect.top), paint);
                break;
            }
        }
    }

    // Draws the category axis line and its tick marks
    public void drawCategoryAxis(AxisBarChart bar, Canvas canvas, SeriesLayout layout) {

        // Nothing is drawn without a frame or a category axis.
        if (frameRect == null) return;
        if (bar.getCategoryAxes().size() == 0) return;

        // The category axis outline falls back to the chart style's theme line the same way as the
        // value axis.
        PropertyChain line = bar.findSeriesAxis().getAxisOutlineChain();
        if (line == null) {

            IntValue2 schemeValue = bar.getChartStyle();
            if (schemeValue != null) {

                ThemeStyleMatrix format = new ThemeStyleMatrix(schemeValue.getValue());
                line = format.getTextFill().resolve(getShapeBase().getBody());
            }
        }

        if (line != null) {
            Paint paint = new Paint();
            applyLineStyle(paint, line);
            float tShort = 6;
            float tLong = 8;
            // Here the value axis order sets the sign: MaxMin values put the category axis on the
            // opposite side, so ticks flip.
            switch (bar.findAxis().getScaler().getScaleMode()){
            case MinMax:
                tShort = 6; tLong = 8;
                break;
            case MaxMin:
                tShort = -6; tLong = -8;
                break;
            }
            // Category ticks are drawn at every band boundary and half-band position without a
            // frame-range check.
            switch (bar.getChartType()) {
            // In Bar charts the category axis is vertical at categoryX, so its ticks are
            // horizontal strokes.
            case Bar:

                switch (layout.categoryTickMark) {
                case Cross:
                    for (int i = 0; i < layout.categoryY.length; ++i) {
                        // Cross ticks span tLong left and right of the axis at each boundary.
                        canvas.drawLine((float) layout.categoryX[i] - tLong, (float) layout.categoryY[i], (float) layout.categoryX[i] + tLong, (float) layout.categoryY[i], paint);
                    }
                    break;

                case In:
                    for (int i = 0; i < layout.categoryX.length; ++i) {
                        // In ticks point right into the plot under MinMax values, left under
                        // MaxMin.
                        canvas.drawLine((float) layout.categoryX[i], (float) layout.categoryY[i], (float) layout.categoryX[i] + tLong, (float) layout.categoryY[i], paint);
                    }
                    break;

                case Out:
                    for (int i = 0; i < layout.categoryX.length; ++i) {
                        // Out ticks point away from the plot, toward the category labels.
                        canvas.drawLine((float) layout.categoryX[i], (float) layout.categoryY[i], (float) layout.categoryX[i] - tLong, (float) layout.categoryY[i], paint);
                    }
                    break;

                case None:
                    break;
                }

                // Minor ticks at half-band positions use the shorter tShort length.
                switch (layout.categoryMinorTickMark) {
                case Cross:
                    for (int i = 0; i < layout.categoryMinorY.length; ++i) {
                        canvas.drawLine((float) layout.categoryMinorX[i] - tShort, (float) layout.categoryMinorY[i], (float) layout.categoryMinorX[i] + tShort, (float) layout.categoryMinorY[i], paint);
                    }
                    break;

                case In:
                    for (int i = 0; i < layout.categoryMinorX.length; ++i) {
                        canvas.drawLine((float) layout.categoryMinorX[i], (float) layout.categoryMinorY[i], (float) layout.categoryMinorX[i] + tShort, (float) layout.categoryMinorY[i], paint);
                    }
                    break;

                case Out:
                    for (int i = 0; i < layout.categoryMinorX.length; ++i) {
                        canvas.drawLine((float) layout.categoryMinorX[i], (float) layout.categoryMinorY[i], (float) layout.categoryMinorX[i] - tShort, (float) layout.categoryMinorY[i], paint);
                    }
                    break;

                case None:
                    break;
                }

                // The category axis line runs the full frame height at categoryX[0], the crossing
                // position computed in fillCategoryData.
                canvas.drawPath(createLinePath((float) layout.categoryX[0], frameRect.top, (float) layout.categoryX[0], frameRect.bottom), paint);
                break;

            // In Column charts the category axis is horizontal at categoryY, so its ticks are
            // vertical strokes.
            case Column:

                switch (layout.categoryTickMark) {
                case Cross:
                    for (int i = 0; i < layout.categoryY.length; ++i) {
                        // Cross ticks span tLong above and below the axis.
                        canvas.drawLine((float) layout.categoryX[i], (float) layout.categoryY[i] - tLong, (float) layout.categoryX[i], (float) (layout.categoryY[i] + tLong), paint);
                    }
                    break;

                case In:
                    for (int i = 0; i < layout.categoryY.length; ++i) {
                        // In ticks point up into the plot under MinMax values and down under
                        // MaxMin.
                        canvas.drawLine((float) layout.categoryX[i], (float) layout.categoryY[i], (float) layout.categoryX[i], (float) (layout.categoryY[i] - tLong), paint);
                    }
                    break;

                case Out:
                    for (int i = 0; i < layout.categoryY.length; ++i) {
                        // Out ticks point down toward the category labels under MinMax values.
                        canvas.drawLine((float) layout.categoryX[i], (float) layout.categoryY[i], (float) layout.categoryX[i], (float) (layout.categoryY[i] + tLong), paint);
                    }
                    break;

                case None:
                    break;
                }

                // Minor category ticks at half-band positions use tShort.
                switch (layout.categoryMinorTickMark) {
                case Cross:
                    for (int i = 0; i < layout.categoryMinorY.length; ++i) {
                        canvas.drawLine((float) layout.categoryMinorX[i], (float) layout.categoryMinorY[i] - tShort, (float) layout.categoryMinorX[i], (float) (layout.categoryMinorY[i] + tShort), paint);
                    }
                    break;

                case In:
                    for (int i = 0; i < layout.categoryMinorY.length; ++i) {
                        canvas.drawLine((float) layout.categoryMinorX[i], (float) layout.categoryMinorY[i], (float) layout.categoryMinorX[i], (float) (layout.categoryMinorY[i] - tShort), paint);
                    }
                    break;

                case Out:
                    for (int i = 0; i < layout.categoryMinorY.length; ++i) {
                        canvas.drawLine((float) layout.categoryMinorX[i], (float) layout.categoryMinorY[i], (float) layout.categoryMinorX[i], (float) (layout.categoryMinorY[i] + tShort), paint);
                    }
                    break;

                case None:
                    break;
                }

                // The horizontal category axis line spans the full frame width at categoryY[0].
                canvas.drawPath(createLinePath(frameRect.left, (float) layout.categoryY[0], frameRect.right, (float) layout.categoryY[0]), paint);
                break;
            }
        }
    }

    // Draws the major gridlines of the value axis
    public void drawVerticalGridlines(AxisBarChart bar, Canvas canvas, SeriesLayout layout) {

        // Draws major value-axis gridlines at every major tick position, across the whole frame.
        if (frameRect == null) return;

        RangeSeries grid = bar.findAxis();

        // Gridlines are drawn only when the value axis says major gridlines are on.
        if (grid.isMajorGridlineFilled()) {

            PropertyChain line = null;
            // An outline equal to the default property set counts as unset, so the theme line
            // below is used instead.
            if(grid.getMajorGridlineOutline().equals(AttributeParser.defaultProperties) == false)
                line = bar.findAxis().getMajorGridlineChain();

            // Without an explicit line the chart style's shape line is used; with neither, no
            // gridlines are drawn.
            if (line == null) {
                IntValue2 schemeValue = bar.getChartStyle();
                if (schemeValue != null) {

                    ThemeStyleMatrix format = new ThemeStyleMatrix(schemeValue.getValue());
                    line = format.getShapeLine().resolve(getShapeBase().getBody());
                }
            }

            if (line != null) {

                // The Paint is kept on the layout after drawing.
                layout.verticalGridPaint = new Paint();

                applyLineStyle(layout.verticalGridPaint, line);

                // Bar charts get vertical gridlines at each tickX; Column charts get horizontal
                // gridlines at each tickY.
                switch (bar.getChartType()) {
                case Bar:

                    for (int i = 0; i < layout.tickX.length; ++i) {
                        canvas.drawPath(createLinePath((float) layout.tickX[i], frameRect.top, (float) layout.tickX[i], frameRect.bottom), layout.verticalGridPaint);
                    }
                    break;
                case Column:
                    for (int i = 0; i < layout.tickY.length; ++i) {
                        canvas.drawPath(createLinePath(frameRect.left, (float) layout.tickY[i], frameRect.right, (float) layout.tickY[i]), layout.verticalGridPaint);
                    }
                    break;
                }
            }
        }
    }

    // Draws the minor gridlines of the value axis; on a linear axis every fifth one is skipped
    public void drawVerticalMinorGridlines(AxisBarChart bar, Canvas canvas, SeriesLayout layout) {

        // Draws minor value-axis gridlines at the gridX/gridY positions.
        if (frameRect == null) return;

        RangeSeries grid = bar.findAxis();

        // Only drawn when the value axis says minor gridlines are on.
        if (grid.isMinorGridlineFilled()) {

            PropertyChain line = null;
            // As for major gridlines, a default outline counts as unset and the theme's accent
            // line is used instead.
            if(grid.getMinorGridlineOutline().equals(AttributeParser.defaultProperties) == false)
                line = bar.findAxis().getMinorGridlineChain();

            if (line == null) {
                IntValue2 schemeValue = bar.getChartStyle();
                if (schemeValue != null) {

                    ThemeStyleMatrix format = new ThemeStyleMatrix(schemeValue.getValue());
                    line = format.getAccentTextLine().resolve(getShapeBase().getBody());
                }
            }

            if (line != null) {

                // The scale is rendered again only to learn whether the axis is logarithmic.
                AxisScaler.ScaleResult scale = (AxisScaler.ScaleResult) grid.render(bar.getSeriesCollection());
                Double logBase = scale.getLogBase();

                // The minor gridline Paint is stored on the layout after drawing.
                layout.verticalMinorGridPaint = new Paint();

                applyLineStyle(layout.verticalMinorGridPaint, line);

                switch (bar.getChartType()) {
                case Bar:

                    // Bar charts draw vertical minor lines across the frame height.
                    for (int i = 0; i < layout.gridX.length; ++i) {
                        if(logBase == null){
                            // On a linear axis indices 0, 5, 10 and so on are skipped; e.g. 11
                            // minor positions draw 8 lines. Log axes draw every minor position.
                            if(i % 5 != 0){
                                canvas.drawPath(createLinePath((float) layout.gridX[i], frameRect.top, (float) layout.gridX[i], frameRect.bottom), layout.verticalMinorGridPaint);
                            }
                        }
                        else{
                            canvas.drawPath(createLinePath((float) layout.gridX[i], frameRect.top, (float) layout.gridX[i], frameRect.bottom), layout.verticalMinorGridPaint);
                        }
                    }
                    break;
                case Column:

                    // Column charts draw horizontal minor lines across the frame width with the
                    // same skipping rule.
                    for (int i = 0; i < layout.gridY.length; ++i) {
                        if(logBase == null){
                            if(i % 5 != 0){
                                canvas.drawPath(createLinePath(frameRect.left, (float) layout.gridY[i], frameRect.right, (float) layout.gridY[i]), layout.verticalMinorGridPaint);
                            }
                        }
                        else{
                            canvas.drawPath(createLinePath(frameRect.left, (float) layout.gridY[i], frameRect.right, (float) layout.gridY[i]), layout.verticalMinorGridPaint);
                        }
                    }
                    break;
                }
            }
        }
    }

    // Draws the major gridlines of the category axis
    public void drawHorizontalGridlines(AxisBarChart bar, Canvas canvas, SeriesLayout layout) {

        // Draws major category gridlines at every band boundary, including both frame edges.
        if (frameRect == null) return;

        AxisLabels grid = bar.findSeriesAxis();

        // Drawn only when the category axis says major gridlines are on.
        if (grid.isMajorGridlineFilled()) {

            PropertyChain line = null;
            // A default outline is treated as unset and replaced by the chart style's shape line
            // when a style is present.
            if(grid.getMajorGridlineOutline().equals(AttributeParser.defaultProperties) == false)
                line = bar.findSeriesAxis().getMajorGridlineChain();
            if (line == null) {
                IntValue2 schemeValue = bar.getChartStyle();
                if (schemeValue != null) {

                    ThemeStyleMatrix format = new ThemeStyleMatrix(schemeValue.getValue());
                    line = format.getShapeLine().resolve(getShapeBase().getBody());
                }
            }

            if (line != null) {

                // The category major gridline Paint is stored on the layout.
                layout.horizontalGridPaint = new Paint();
                applyLineStyle(layout.horizontalGridPaint, line);

                switch (bar.getChartType()) {
                case Bar:

                    // Bar charts draw horizontal lines at each of the nCategory + 1 boundaries.
                    for (int i = 0; i < layout.categoryY.length; ++i) {
                        canvas.drawPath(createLinePath(frameRect.left, (float) layout.categoryY[i], frameRect.right, (float) layout.categoryY[i]), layout.horizontalGridPaint);
                    }
                    break;
                case Column:

                    for (int i = 0; i < layout.categoryX.length; ++i) {
                        // Column charts draw vertical lines at each boundary from bottom to top of
                        // the frame.
                        canvas.drawPath(createLinePath((float) layout.categoryX[i], frameRect.bottom, (float) layout.categoryX[i], frameRect.top), layout.horizontalGridPaint);
                    }
                    break;
                }
            }
        }
    }

    // Draws the minor gridlines of the category axis
    public void drawHorizontalMinorGridlines(AxisBarChart bar, Canvas canvas, SeriesLayout layout) {

        // Draws minor category gridlines at the half-band positions.
        if (frameRect == null) return;

        AxisLabels grid = bar.findSeriesAxis();

        // Only drawn when the category axis says minor gridlines are on.
        if (grid.isMinorGridlineFilled()) {

            PropertyChain line = null;
            // A default outline is treated as unset and replaced by the theme's accent line.
            if(grid.getMinorGridlineOutline().equals(AttributeParser.defaultProperties) == false)
                line = bar.findSeriesAxis().getMinorGridlineChain();
            if (line == null) {
                IntValue2 schemeValue = bar.getChartStyle();
                if (schemeValue != null) {

                    ThemeStyleMatrix format = new ThemeStyleMatrix(schemeValue.getValue());
                    line = format.getAccentTextLine().resolve(getShapeBase().getBody());
                }
            }

            if (line != null) {

                // The category minor gridline Paint is stored on the layout.
                layout.horizontalMinorGridPaint = new Paint();
                applyLineStyle(layout.horizontalMinorGridPaint, line);

                switch (bar.getChartType()) {
                case Bar:

                    // Bar charts draw a horizontal line at each of the 2 × nCategory half-band
                    // positions, which coincide with every boundary except the top one.
                    for (int i = 0; i < layout.categoryMinorY.length; ++i) {
                        canvas.drawPath(createLinePath(frameRect.left, (float) layout.categoryMinorY[i], frameRect.right, (float) layout.categoryMinorY[i]), layout.horizontalMinorGridPaint);
                    }
                    break;
                case Column:

                    for (int i = 0; i < layout.categoryMinorX.length; ++i) {
                        // Column charts draw a vertical line at each half-band position, with no
                        // line on the right edge.
                        canvas.drawPath(createLinePath((float) layout.categoryMinorX[i], frameRect.bottom, (float) layout.categoryMinorX[i], frameRect.top), layout.horizontalMinorGridPaint);
                    }
                    break;
                }
            }
        }
    }

    // Draws the bars of every series, fill first and outline on top
    public void drawSeries(AxisBarChart bar, Canvas canvas, SeriesLayout layout) {

        // Nothing is drawn before the frame exists; the layout must already be filled by
        // fillValueData and fillCategoryData.
        if (frameRect == null) return;

        // paint2 holds fills and paint outlines, indexed by position in the series list; a null
        // entry means that part of the series is not drawn.
        Paint[] paint2 = new Paint[layout.seriesCount];
        Paint[] paint = new Paint[layout.seriesCount];

        // A chart style supplies theme fills and outlines for series without their own.
        IntValue2 schemeValue = bar.getChartStyle();
        ChartOptions format = null;
        if (schemeValue != null) {

            format = new ThemeStyleMatrix(schemeValue.getValue());
        }

        // The bars drawn are those of this chart's series collection.
        SeriesCollection bars = bar.getSeriesCollection();

        // The highest series index is passed to the theme so it can vary series colours over the
        // whole range.
        int max = bars.getMaxIndex();

        for (int i = 0; i < bars.getSeries().size(); ++i) {

            DataSeries series = (DataSeries) bars.getSeries().get(i);
            // The series' own index, not its list position, selects the theme colour.
            int index = series.getIndex();

            PropertyValue2 fill = series.getFill();
            // An explicit series fill wins; the theme fill is used only when there is none, and
            // with neither the series has no fill.
            if (fill != null) {

                paint2[i] = new Paint();

                CellFillRenderer fillRenderer = new CellFillRenderer();
                ColorScheme scheme = resolveTextStyle();

                // Fills are built against the frame size, so gradients span the plot area rather
                // than each bar.
                fillRenderer.applyFill(paint2[i], fill, scheme, frameRect.width(), frameRect.height(), getShapeBase().getContext(), getRenderContext());

            }
            else if (format != null) {

                paint2[i] = new Paint();
                CellFillRenderer fillRenderer = new CellFillRenderer();
                ColorScheme scheme = resolveTextStyle();
                // The theme fill is resolved against the shape body with the same frame size.
                fillRenderer.applyFillSource(paint2[i], format.getSeriesFill(index, max), getShapeBase().getBody(), scheme, frameRect.width(), frameRect.height(), getShapeBase().getContext(), getRenderContext());
            }

            // The series outline falls back to the theme's series effect line when a style is
            // present.
            PropertyChain line = series.getOutlineChain();
            if (line == null && format != null)
                line = format.getSeriesEffect(index, max).resolve(getShapeBase().getBody());

            if (line != null) {
                paint[i] = new Paint();
                applyLineStyle(paint[i], line);
            }
        }

        switch (bar.getChartType()) {
        // For Bar charts the Y arrays supply x coordinates and the X arrays y coordinates, so the
        // arguments are passed swapped.
        case Bar:

            // Both loops stop at the allocated lengths, so short or empty series rows are skipped.
            for (int k = 0; k < layout.seriesCount && k < layout.pointStartX.length; ++k) {

                for (int v = 0; v < layout.pointsPerSeries && v < layout.pointStartX[k].length; ++v) {

                    // Fill is drawn before outline so the outline stays visible on top.
                    if (paint2[k] != null) canvas.drawPath(createRectPath(layout.pointStartY[k][v], layout.pointStartX[k][v], layout.pointEndY[k][v], (float) layout.pointEndX[k][v]), paint2[k]);

                    if (paint[k] != null) canvas.drawPath(createRectPath(layout.pointStartY[k][v], layout.pointStartX[k][v], layout.pointEndY[k][v], (float) layout.pointEndX[k][v]), paint[k]);
                }
            }
            break;

        // Column bars use the arrays directly: X arrays for left and right, Y arrays for base and
        // end.
        case Column:

            for (int k = 0; k < layout.seriesCount && k < layout.pointStartX.length; ++k) {

                for (int v = 0; v < layout.pointsPerSeries && v < layout.pointStartX[k].length; ++v) {

                    // The column base is clamped to the frame's top edge, and the value end to the
                    // bottom edge; the clamped values are written back into the layout.
                    if(layout.pointStartY[k][v] < frameRect.top){
                        layout.pointStartY[k][v] = frameRect.top;
                    }
                    if(layout.pointEndY[k][v] > frameRect.bottom){
                        layout.pointEndY[k][v] = frameRect.bottom;
                    }
                    // Fill first, then the outline over the same rectangle.
                    if (paint2[k] != null) canvas.drawPath(createRectPath(layout.pointStartX[k][v], layout.pointStartY[k][v], layout.pointEndX[k][v], layout.pointEndY[k][v]), paint2[k]);

                    if (paint[k] != null) canvas.drawPath(createRectPath(layout.pointStartX[k][v], layout.pointStartY[k][v], layout.pointEndX[k][v], layout.pointEndY[k][v]), paint[k]);
                }
            }
            break;
        }
    }

    // Draws the value axis tick labels
    public void drawValueLabels(AxisBarChart bar, Canvas canvas, SeriesLayout layout) {

        // Draws the numeric labels of the value axis beside each major tick position.
        if (frameRect == null) return;
        if (bar.findAxis() == null) return;

        // Text properties are applied before measuring, matching the widths used by
        // measureLabelWidth.
        applyTextProperties(bar.findAxis().getTextRegistry());
        RangeSeries axis = bar.findAxis();
        // dir flips label placement under MaxMin category order, where the value axis sits on the
        // opposite frame edge.
        float dir = 1.0f;
        switch (bar.findSeriesAxis().getScaler().getScaleMode()){
        case MinMax:
            dir = 1.0f;
            break;
        case MaxMin:
            dir = -1.0f;
            break;
        }

        // Labels follow the major tick list, index for index with tickX/tickY, so both must come
        // from the same scale.
        AxisScaler.ScaleResult scale = (AxisScaler.ScaleResult) axis.render(bar.getSeriesCollection());
        List<Double> ticks = scale.getMajorTicks();
        // dis is a 10 px gap between axis and label, on the side chosen by dir.
        float dis = 10.0f * dir;

        // Bar labels sit under the horizontal axis, centred on each tick; Column labels sit left
        // of the vertical axis, right-aligned.
        switch (bar.getChartType()) {
        case Bar:

            for (int i = 0; i < ticks.size(); i++) {

                double d = ticks.get(i);
                float w = 0;
                float h = 0;
                float l = 0;
                float t = 0;

                // Integral ticks print without decimals, others rounded half-up to three decimals,
                // e.g. 0.1 prints as "0.100".
                int value = (int) d;
                if(d == value){
                    w = getRenderContext().getTextPainter().measureText(String.valueOf(value));
                    h = getRenderContext().getTextPainter().getLineSpacing();

                    // Centred on the tick: a tick at x=100 with a 20 px label starts at 90.
                    l = (float) (layout.tickX[i] - w / 2.0f);
                    // The baseline is a quarter line plus 10 px below the axis, or above it when
                    // dir is −1.
                    t = (float) layout.tickY[i] + dir * h / 4 + dis;

                    canvas.drawText(String.valueOf(value), l, t, getRenderContext().getTextPainter().getPaint());
                }
                else{
                    // The decimal text is built from the tick's string form so the rounding works
                    // on the printed digits.
                    BigDecimal bd = new BigDecimal(String.valueOf(d));
                    w = getRenderContext().getTextPainter().measureText(bd.setScale(3, RoundingMode.HALF_UP).toString());
                    h = getRenderContext().getTextPainter().getLineSpacing();

                    l = (float) (layout.tickX[i] - w / 2.0f);
                    t = (float) layout.tickY[i] + dir * h / 4 + dis;

                    canvas.drawText(bd.setScale(3, RoundingMode.HALF_UP).toString(), l, t, getRenderContext().getTextPainter().getPaint());
                }
            }
            break;

        case Column:

            for (int i = 0; i < ticks.size(); i++) {

                double d = ticks.get(i);
                float w = 0;
                float h = 0;
                float l = 0;
                float t = 0;

                int value = (int) d;
                if(d == value){
                    w = getRenderContext().getTextPainter().measureText(String.valueOf(value));
                    h = getRenderContext().getTextPainter().getLineSpacing();

                    // Right-aligned 10 px left of the axis; e.g. tick x 50 and width 30 give l=10.
                    // Under MaxMin the label starts 10 + w px to the right instead.
                    l = (float) (layout.tickX[i] - dir * w - dis);
                    // Moving the baseline a quarter line down roughly centres the text on the
                    // tick.
                    t = (float) layout.tickY[i] + h / 4.0f;

                    canvas.drawText(String.valueOf(value), l, t, getRenderContext().getTextPainter().getPaint());
                }
                else{
                    BigDecimal bd = new BigDecimal(String.valueOf(d));
                    w = getRenderContext().getTextPainter().measureText(bd.setScale(3, RoundingMode.HALF_UP).toString());
                    h = getRenderContext().getTextPainter().getLineSpacing();

                    l = (float) (layout.tickX[i] - dir * w - dis);
                    t = (float) layout.tickY[i] + h / 4.0f;

                    canvas.drawText(bd.setScale(3, RoundingMode.HALF_UP).toString(), l, t, getRenderContext().getTextPainter().getPaint());
                }
            }
            break;
        }
    }

    // Draws the category names
    public void drawCategoryLabels(AxisBarChart bar, Canvas canvas, SeriesLayout layout) {

        // Draws one category name per band, beside the category axis.
        if (frameRect == null) return;

        AxisLabels grid = bar.findSeriesAxis();
        // No labels are drawn when the chart has no category axis.
        if (grid == null) return;

        // The category axis's text properties are applied before any name is measured.
        applyTextProperties(grid.getTextRegistry());
        String[] labels = bar.getSeriesCollection().getLongestCategories();

        // dir is −1 only when the value axis runs MaxMin, where the category axis sits on the
        // opposite frame edge.
        float dir = 1.0f;
        switch (bar.findAxis().getScaler().getScaleMode()){
        case MaxMin:
            dir = -1.0f;
            break;
        }

        float dis = 10.0f * dir;

        switch (bar.getChartType()) {
        case Bar:

            // Bar charts: each band is frame height / label count tall, and its label sits left of
            // the axis.
            double span = ((frameRect.bottom - frameRect.top) / labels.length);

            switch (bar.findSeriesAxis().getScaler().getScaleMode()){
            case MinMax:

                // Label i goes in the band above boundary i, counting from the bottom edge.
                for (int i = 0; i < labels.length; ++i) {
                    float w = getRenderContext().getTextPainter().measureText(labels[i]);
                    // accum lifts the baseline to centre the text in the band; e.g. band 100 px
                    // and line spacing 20 put the baseline 40 px above the band's lower boundary.
                    double accum = (span - getRenderContext().getTextPainter().getLineSpacing()) / 2.0;
                    // The label ends 10 px left of the axis, or starts right of it under MaxMin
                    // values.
                    canvas.drawText(labels[i], (float) (layout.categoryX[i] - dir * w - dis), (float) (layout.categoryY[i] - accum), getRenderContext().getTextPainter().getPaint());
                }
                break;

            case MaxMin:

                for (int i = 0; i < labels.length; ++i) {
                    float w = getRenderContext().getTextPainter().measureText(labels[i]);
                    double accum = (span - getRenderContext().getTextPainter().getLineSpacing()) / 2.0;

                    // MaxMin reverses the order by reading boundary labels.length − i − 1, so the
                    // first category lands in the top band.
                    canvas.drawText(labels[i], (float) (layout.categoryX[i] - dir * w - dis), (float) (layout.categoryY[labels.length - i - 1] - accum), getRenderContext().getTextPainter().getPaint());
                }
                break;
            }
            break;

        case Column:

            // Column charts: each band is frame width / label count wide, and labels sit one line
            // below the axis.
            double span1 = ((frameRect.right - frameRect.left) / labels.length);

            switch (bar.findSeriesAxis().getScaler().getScaleMode()){
            case MinMax:

                for (int i = 0; i < labels.length; ++i) {
                    float w = getRenderContext().getTextPainter().measureText(labels[i]);
                    float h = getRenderContext().getTextPainter().getLineSpacing();
                    // The label is centred in its band; e.g. band 100 px and label 40 px wide
                    // start it 30 px right of the band's left boundary.
                    float x = (float) ((span1 - w) / 2.0f + layout.categoryX[i]);
                    // One line spacing below the axis, or above it when the value axis runs
                    // MaxMin.
                    float y = h * dir + (float) layout.categoryY[i];

                    canvas.drawText(labels[i], x, y, getRenderContext().getTextPainter().getPaint());
                }
                break;

            case MaxMin:

                for (int i = 0; i < labels.length; ++i) {
                    float w = getRenderContext().getTextPainter().measureText(labels[i]);
                    float h = getRenderContext().getTextPainter().getLineSpacing();
                    // MaxMin reverses the band order so the first category lands in the rightmost
                    // band.
                    float x = (float) ((span1 - w) / 2.0f + layout.categoryX[labels.length - i - 1]);
                    float y = h * dir + (float) layout.categoryY[i];

                    canvas.drawText(labels[i], x, y, getRenderContext().getTextPainter().getPaint());
                }
                break;
            }
            break;
        }
    }

    /**
     * Builds a closed rectangle path from two opposite corners; the corners can come in any order,
     * so bars that grow left or up still form a rectangle.
     */
    public Path createRectPath(double x1, double y1, double x2, double y2) {

        // A new Path per call; callers draw it once and drop it.
        Path path = new Path();

        // The corners are visited in order (x1,y1), (x2,y1), (x2,y2), (x1,y2).
        path.moveTo((float) x1, (float) y1);
        path.lineTo((float) x2, (float) y1);
        path.lineTo((float) x2, (float) y2);
        path.lineTo((float) x1, (float) y2);
        // The path is closed so the outline stroke draws all four sides.
        path.close();

        return path;
    }

    // Data Structure for Storing calculated values of each shape on the chart
    public class SeriesLayout {

        /**
         * Number of rows in the value matrix, i.e. the series count used for bar layout and paint
         * arrays.
         */
        private int seriesCount;
        /**
         * Category count of the longest category list; every series is laid out for this many
         * points.
         */
        private int pointsPerSeries;
        /**
         * tickX/tickY hold the major tick positions of the value axis after the crossing shift.
         */
        private double[] tickX;
        private double[] tickY;
        /**
         * gridX/gridY hold the minor tick positions of the value axis, used for minor ticks and
         * minor value gridlines.
         */
        private double[] gridX;
        private double[] gridY;
        /**
         * There are nCategory + 1 entries, so both frame edges are included.
         */
        private double[] categoryX; // Contains Location of Major Gridlines
        private double[] categoryY; // Contains Location of Major Gridlines
        /**
         * There are 2 × nCategory entries in half-band steps from the first boundary.
         */
        private double[] categoryMinorX; // Contains Location of Minor Gridlines
        private double[] categoryMinorY; // Contains Location of Minor Gridlines
        /**
         * Indexed [series][category]. For Column charts the X arrays are each column's left/right
         * and the Y arrays its base/end; for Bar charts the X arrays hold vertical extents and the
         * Y arrays horizontal base/end.
         */
        private double[][] pointStartX;
        private double[][] pointStartY;
        private double[][] pointEndX;
        private double[][] pointEndY;

        /**
         * Paints of the last gridline draw, replaced on every draw call that draws those
         * gridlines.
         */
        private Paint verticalGridPaint;
        private Paint verticalMinorGridPaint;
        private Paint horizontalGridPaint;
        private Paint horizontalMinorGridPaint;

        /**
         * Tick styles default to Cross until fillValueData or fillCategoryData copy the axis
         * settings.
         */
        private TickPosition valueTickMark = TickPosition.Cross;
        private TickPosition valueMinorTickMark = TickPosition.Cross;
        private TickPosition categoryTickMark = TickPosition.Cross;
        private TickPosition categoryMinorTickMark = TickPosition.Cross;
    }
}
