package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Base class for charts.
 */
public class AbstractChart {
    /**
     * Align left.
     */
    public static final int ALIGN_LEFT = 0;

    /**
     * Align right.
     */
    public static final int ALIGN_RIGHT = 1;

    /**
     * Align center.
     */
    protected static final int ALIGN_CENTER = 2;

    /**
     * Default chart color style.
     */
    protected static final int STYLE_DEFAULT = 0;

    /**
     * Chart colors alternate style.
     */
    protected static final int STYLE_ALTERNATE = 1;

    /**
     * Flag set by {@link #setDrawEnabled(boolean)}.
     */
    protected boolean drawEnabled = false;

    /**
     * The bounds of the chart.
     */
    protected Rect bounds = new Rect(0, 0, 0, 0);

    protected static final int DEFAULT_PADDING = 20;

    /**
     * The plot area on which the axes and labels are drawn.
     */
    protected Rect plotArea = new Rect(0, 0, 0, 0);

    /**
     * The series of data to render.
     */
    protected ArrayList<ChartSeries> series;

    /**
     * Grid color.
     */
    protected int gridColor = Color.BLACK;

    /**
     * Text color.
     */
    protected int textColor = Color.BLACK;

    /**
     * Background color.
     */
    protected int backgroundColor = 0xffe7e7e7;

    /**
     * Max value.
     */
    protected double maxY = 0.0;

    /**
     * The lowest value on Y axis.
     */
    protected double minY = 0.0;

    /**
     * The largest value on X axis.
     */
    protected double maxX = 0.0;

    /**
     * The smallest value on X axis.
     */
    protected double minX = 0.0;

    /**
     * The pixel offset.
     */
    protected double offsetX = 0.0;

    protected double offsetY = 0.0;

    /**
     * Step.
     */
    protected double step = 1.0;

    /**
     * The number of steps to show.
     */
    protected double offsetSteps = 0.0;

    /**
     * The pixel width for single bar.
     */
    protected float barWidth = 0.0f;

    /**
     * Minimum value on Y axis.
     */
    protected double axisMin = 0.0;

    /**
     * Maximum value on Y axis.
     */
    protected double axisMax = 0.0;

    /**
     * Major unit of values.
     */
    protected double majorUnit = 10.0;

    protected boolean unitFixed = false;

    /**
     * Series color palette.
     */
    protected int[] palette = {
            0xff40699c, 0xff9e413e, 0xff7f9a48, 0xff695185,
            0xff3c8da3, 0xffcc7b38,
    };

    /**
     * Compact settings.
     */
    public boolean compact = false;

    /**
     * Add an extra major unit above the maximum.
     */
    protected boolean includeZero = true;

    /**
     * Reverse ordering.
     */
    protected boolean reverseOrder = false;

    /**
     * Inverted mode.
     */
    protected boolean inverted = false;

    protected boolean labelsLeft = true;

    /**
     * Constructor.
     */
    public AbstractChart() {
        step = 1.0;
        majorUnit = 10.0;
        series = null;
        offsetSteps = 0.0;
        barWidth = 0.0f;
        axisMin = 0.0;
        axisMax = 0.0;
        inverted = false;
        labelsLeft = true;
    }

    /**
     * Add single series.
     *
     * @param newSeries the series to compute ranges for.
     */
    public void addSeries(ChartSeries newSeries) {
        // Null series are ignored, and the list is created lazily on the first add.
        if (newSeries != null) {
            if (series == null) {
                series = new ArrayList<ChartSeries>();
            }
            series.add(newSeries);
        }
    }

    /**
     * Compute minimum/maximum values and axis range.
     */
    public void updateRange() {
        maxY = 0.0;
        minY = 0.0;
        maxX = 0.0;
        minX = 0.0;

        if (series != null) {
            // Despite its name, this flag is false until the first non-null series has seeded the
            // min and max values; later series only widen them.
            boolean first = false;
            for (int i = 0, numSeries = series.size(); i < numSeries; i++) {
                ChartSeries s = series.get(i);

                if (s != null) {
                    if (first) {
                        if (minX > s.getMinX()) {
                            minX = s.getMinX();
                        }

                        if (maxX < s.getMaxX()) {
                            maxX = s.getMaxX();
                        }

                        if (minY > s.getMinValue()) {
                            minY = s.getMinValue();
                        }

                        if (maxY < s.getMaxValue()) {
                            maxY = s.getMaxValue();
                        }
                    } else {
                        first = true;

                        minX = s.getMinX();
                        maxX = s.getMaxX();

                        minY = s.getMinValue();
                        maxY = s.getMaxValue();

                    }
                }
            }
        } else {
            // With no series the ranges stay at zero and no layout is done.
            return;
        }

        // Order matters: the step size feeds measureYAxisWidth inside layoutPlotArea, the plot
        // width feeds computeBarWidth, and barWidth feeds layoutBars.
        computeStepSize();

        layoutPlotArea();
        // This runs after the plot layout, so the axis width was measured with the unadjusted
        // minY.
        adjustMinimum();
        computeBarWidth();
        layoutBars();
    }

    /**
     * Compute the major step size.
     */
    protected void computeStepSize() {
        // A unit set by setMajorUnit is kept as is; otherwise it is derived from the Y range.
        if (!unitFixed) {
            double range = maxY - minY;
            double current = range;
            double f = 1.0;

            // Scales f by powers of ten until range / f lies in [1, 10]. A range of 0 never
            // reaches 1 and loops forever, and so does a NaN range in the second loop.
            while (current < 1.0) {
                f *= 0.1;
                current = range / f;

            }

            while (current > 10.0) {
                f *= 10.0;
                current = range / f;
            }

            // A coarse fit with 3 or fewer units is refined by dividing the unit by five. For
            // example, a range of 25 gives f = 10 and a guess of 2.5, so f becomes 2 and the axis
            // has 12.5 units.
            double guess = range / f;
            if (guess <= 3.0) {
                f /= 5.0;
            }

            // If the refinement produced more than 10 units, double the unit to thin the grid
            // again.
            guess = range / f;
            if (guess > 10.0) {
                f *= 2.0;
            }

            majorUnit = f;
            if (majorUnit == 0.0) {
                majorUnit = 1.0;
            }

        }
    }

    /**
     * Render the chart.
     *
     * @param canvas target canvas
     */
    public void draw(Canvas canvas) {
        ChartPainter painter = new ChartPainter(canvas);

        drawBackground(painter);
        drawAxes(painter);
        drawHorizontalGrid(painter);
        drawVerticalGrid(painter);

        drawSeries(painter);

        drawYLabels(painter);
        drawXLabels(painter);
    }

    /**
     * Draw background color for plot area.
     *
     * @param painter chart painter
     */
    public void drawBackground(ChartPainter painter) {
        painter.fillRect(plotArea, backgroundColor);
    }

    /**
     * Draw the vertical grid.
     *
     * @param painter chart painter
     */
    public void drawVerticalGrid(ChartPainter painter) {
        if (step == 0) {
            return;
        }

        if (inverted) {
            drawTicks(painter);
            return;
        }

        // This mask keeps the grid color's RGB but caps its alpha at 0xaa.
        painter.setColor(0xaaffffff & gridColor);

        double tick = minX;
        float labelSize = getLabelHeight();

        painter.setFontNormal();
        painter.setTextSize(labelSize);
        painter.setTextColor(textColor);

        float dash = painter.measureTextWidth("0") / 2.0f;

        // Ticks start at the scrolled plot left. Ticks before getFirstTick are skipped but still
        // advance xPos, so they stay aligned with the bars.
        float xPos = (float) (plotArea.left + offsetX);
        double t = getFirstTick();

        while (true) {
            if (tick <= maxX) {
                if (tick >= t) {
                    painter.drawLine(xPos, plotArea.bottom, xPos, plotArea.bottom + dash);
                }

                xPos += barWidth;
            } else {
                break;
            }
            tick += step;
        }
    }

    /**
     * Draw vertical tick marks.
     *
     * @param painter chart painter
     */
    public void drawTicks(ChartPainter painter) {

        if (step == 0) {
            return;
        }

        painter.setColor(0xaaffffff & gridColor);

        double tick = minX;
        float labelSize = getLabelHeight();

        painter.setFontNormal();
        painter.setTextSize(labelSize);
        painter.setTextColor(textColor);

        double dash = painter.measureTextWidth("0") / 2.0f;

        float xPos = (float) (plotArea.left + offsetX);

        double t = getFirstTick();

        while (true) {
            if (tick <= maxX) {
                if (tick >= t) {
                    painter.drawLine(xPos, plotArea.bottom, xPos, (float) (plotArea.bottom + dash));
                }

                xPos += barWidth;
            } else {
                break;
            }
            tick += step;
        }

    }

    /**
     * Draw labels for each tick.
     *
     * @param painter chart painter
     */
    public void drawStaggeredXLabels(ChartPainter painter) {
        if (step == 0) {
            return;
        }

        painter.setColor(0xaaffffff & gridColor);

        double tick = minX;
        float labelSize = getLabelHeight();

        painter.setFontNormal();
        painter.setTextSize(labelSize);
        painter.setTextColor(textColor);

        float xPos = (float) (plotArea.left + offsetX);

        float yPos = painter.getLineHeight() - painter.getDescent();
        String label;

        // Rotated 45-degree labels are used when there are more than 5 steps across the X range.
        int labelCount = (int) ((maxX - minX) / step);
        boolean staggered = labelCount > 5;

        double t = getFirstTick();

        while (true) {
            if (tick > maxX) {
                break;
            }

            if (tick >= t) {
                label = getLabel(tick);
                if (label != null) {
                    if (staggered) {
                        painter.drawRotatedText45(label, xPos, plotArea.bottom + yPos);
                    } else {
                        painter.drawText(label, xPos, plotArea.bottom + yPos);
                    }
                }
            }
            xPos += barWidth;
            tick += step;
        }
    }

    /**
     * Draw labels for each tick.
     *
     * @param painter chart painter
     */
    public void drawXLabels(ChartPainter painter) {
        if (step == 0) {
            return;
        }

        if (inverted) {
            drawStaggeredXLabels(painter);
            return;
        }

        painter.setColor(0xaaffffff & gridColor);

        double tick = minX;
        float labelSize = getLabelHeight();

        painter.setFontNormal();
        painter.setTextSize(labelSize);
        painter.setTextColor(textColor);

        float xPos = (float) (plotArea.left + offsetX);

        float yPos = painter.getLineHeight() - painter.getDescent();
        String label;

        int labelCount = (int) ((maxX - minX) / step);

        boolean staggered = labelCount > 5;
        double t = getFirstTick();

        while (true) {
            if (tick > maxX) {
                break;
            }

            if (tick >= t) {
                label = getLabel(tick);
                if (label != null) {
                    if (staggered) {
                        painter.drawRotatedText45(label, xPos, plotArea.bottom + yPos);
                    } else {
                        float labelWidth = painter.measureTextWidth(label);
                        float deltaX = (barWidth - labelWidth) / 2.0f;

                        // This test is true when the label is wider than the bar; such labels are
                        // truncated to barWidth instead of centered.
                        if (deltaX + xPos < xPos) {
                            painter.drawTruncatedText(label, xPos + deltaX, plotArea.bottom + yPos,
                                    barWidth);
                        } else {
                            painter.drawText(label, xPos + deltaX, plotArea.bottom + yPos);
                        }
                    }
                }
            }
            xPos += barWidth;
            tick += step;
        }
    }

    /**
     * Draw the frame around the plot area.
     *
     * @param painter chart painter
     */
    public void drawAxes(ChartPainter painter) {
        painter.setColor(gridColor);

        painter.drawLine(plotArea.left, plotArea.top, plotArea.left, plotArea.bottom);
        painter.drawLine(plotArea.left, plotArea.bottom, plotArea.right, plotArea.bottom);

        painter.setColor(gridColor);

        painter.drawLine(plotArea.left, plotArea.top, plotArea.right, plotArea.top);
        painter.drawLine(plotArea.right, plotArea.top, plotArea.right, plotArea.bottom);
    }

    /**
     * Draw a single series element.
     *
     * @param element element to draw
     * @param painter painter to use
     */
    protected void drawElement(SeriesRenderer element, ChartPainter painter) {
        if (element != null) {
            element.draw(painter);
        }
    }

    /**
     * Draw the data series.
     *
     * @param painter chart painter
     */
    protected void drawSeries(ChartPainter painter) {
        // A null painter is rejected outright rather than skipped.
        if (painter == null) {
            throw new AssertionError();
        }

        if (series != null) {
            int numSeries = series.size();

            // Reverse order draws the last series first, so the first series ends up on top.
            if (reverseOrder) {
                for (int i = numSeries - 1; i >= 0; i--) {
                    ChartSeries s = series.get(i);

                    if (s != null) {
                        drawElement(s.getAxis(), painter);
                    }
                }
            } else {
                for (int i = 0; i < numSeries; i++) {
                    ChartSeries s = series.get(i);
                    if (s != null) {
                        drawElement(s.getAxis(), painter);
                    }
                }
            }
        }
    }

    /**
     * Draw the legend for all series.
     *
     * @param canvas       target canvas
     * @param legendBounds area available for the legend
     * @param align        horizontal alignment
     */
    public void drawLegend(Canvas canvas, Rect legendBounds, int align) {
        // Local variables.
        ChartPainter legendPainter = null;
        int numSeries = 0;
        float textSize = 0;
        float legendWidth = 0;
        float lineHeight = 0;
        int itemsPerColumn = 0;
        int itemsPerRow = 0;
        float left = 0;
        float top = 0;

        if (series != null && (numSeries = series.size()) > 0) {
            // Prepare to render the legend.
            legendPainter = new ChartPainter(canvas);

            // Compute legend item size.
            textSize = getLegendHeight();
            legendPainter.setFontNormal();
            legendPainter.setTextSize(textSize);
            legendPainter.setTextColor(textColor);
            // From here on, textSize is the font's ascent in pixels. It sizes the square swatch
            // and the padding, and each item's width is the widest title plus three ascents.
            textSize = -legendPainter.getAscent();
            float itemWidth = measureLegend(legendPainter, legendBounds) + 3.0f * textSize;

            // Compute number of columns that will fit.
            itemsPerColumn = (int) (legendBounds.width() / itemWidth);
            float legendHeight = legendPainter.getLineHeight();
            lineHeight = legendHeight;

            // Compute number of rows to fit.
            if (itemsPerColumn != 0) {
                // The row capacity is the number of lines that fit, less one. The loop then
                // shrinks the column count to the fewest columns that hold numSeries at that many
                // rows, without exceeding the original count.
                itemsPerRow = (int) (legendBounds.height() / legendHeight) - 1;
                int i = 1;

                for (int k = itemsPerRow; i < itemsPerColumn; k += itemsPerRow) {
                    if (k < numSeries) {
                        ++i;
                        continue;
                    }
                    break;
                }

                itemsPerColumn = i;

                // Compute the left position for first column.
                switch (align) {
                    case ALIGN_LEFT:
                        left = legendBounds.left + textSize / 2;
                        break;

                    case ALIGN_CENTER:
                        left = legendBounds.left + (legendBounds.width() - itemsPerColumn * itemWidth)
                                / 2;
                        break;

                    case ALIGN_RIGHT:
                    default:
                        left = legendBounds.left + (legendBounds.width() - itemsPerColumn * itemWidth);
                        break;
                }

                // Keeps the first column from starting left of the bounds when the items are wider
                // than the area, such as in center or right alignment.
                if (left < legendBounds.left + textSize / 2) {
                    left = legendBounds.left + textSize / 2;
                }
            } else {
                itemsPerColumn = 1;
                left = legendBounds.left + textSize / 2;
            }

            legendWidth = itemWidth;
            top = legendBounds.top + legendHeight / 2;
        }

        // Render legend items.
        int currentColumn = 0;
        int currentRow = 1;
        // This is null only when series is null, and then numSeries is 0, so the loop never
        // touches it. legendPainter is also only null in that case.
        Rect swatchRect = (series != null ? new Rect() : null);

        for (int i = 0; i < numSeries; i++) {
            ChartSeries s = series.get(i);

            if (s != null) {
                String seriesTitle = s.getTitle();

                if (seriesTitle == null) {
                    seriesTitle = "Series " + Integer.toString(i + 1);
                }

                // Compute position of series legend item.
                float itemLeft = currentColumn * legendWidth + left;
                float itemTop = top + (currentRow - 1) * lineHeight;

                swatchRect.left = (int) itemLeft;
                swatchRect.top = (int) itemTop;
                swatchRect.bottom = (int) (swatchRect.top + textSize);
                swatchRect.right = (int) (swatchRect.left + textSize);

                // Render series color swatch.
                legendPainter.fillRect(swatchRect, s.getDefaultIndex());

                // Render title.
                itemLeft = swatchRect.right + textSize / 2;
                legendPainter.drawTruncatedText(seriesTitle, itemLeft, swatchRect.bottom, legendBounds.right - itemLeft);

                ++currentColumn;
                if (currentColumn >= itemsPerColumn) {
                    currentColumn = 0;
                    ++currentRow;
                }
            }
        }

        // If we haven't used a full row and we've got at least one column, then add 1 for last row.
        if (currentColumn < itemsPerColumn && currentColumn > 0) {
            ++currentRow;
        }

        // Draw border around items.
        Rect borderRect = new Rect();

        borderRect.left = (int) (left - textSize / 2) - 1;
        borderRect.top = legendBounds.top - 1;
        borderRect.right = (int) (borderRect.left + itemsPerColumn * legendWidth) + 1;
        borderRect.bottom = (int) (currentRow * lineHeight + legendBounds.top) + 1;

        // The border is only drawn when it fits strictly inside the legend bounds.
        if (borderRect.bottom < legendBounds.bottom && borderRect.right < legendBounds.right) {
            drawLegendBox(legendPainter, borderRect);
        }
    }

    /**
     * Draw a box around the legend items.
     *
     * @param painter chart painter, may be null
     * @param rect    box bounds
     */
    protected void drawLegendBox(ChartPainter painter, Rect rect) {
        if (painter != null) {
            painter.drawFrame(rect, 0xbbffffff & textColor);
        }
    }

    /**
     * Draw horizontal grid.
     *
     * @param painter chart painter
     */
    public void drawHorizontalGrid(ChartPainter painter) {
        if (step == 0) {
            return;
        }

        painter.setColor(0xaaffffff & gridColor);

        // Axis bounds in whole major units. The top gets one extra unit when includeZero is set
        // and the maximum is positive. The bottom drops one unit when it is negative, or when it
        // rounds to zero for a negative minY. drawYLabels repeats this logic and must stay in step
        // with it.
        double minValue = (int) (minY / majorUnit);
        double maxValue = (int) (maxY / majorUnit);

        if (includeZero && maxValue > 0) {
            ++maxValue;
        }

        if (minValue >= 0) {
            if (minValue == 0 && minY < 0) {
                --minValue;
            }
        } else {
            --minValue;
        }

        maxValue *= majorUnit;
        minValue *= majorUnit;

        this.axisMin = minValue;
        this.axisMax = maxValue;

        double tick = minValue + majorUnit;

        // The number of grid bands. Each band is plotArea.height() / count pixels tall, and the
        // lines are drawn from the bottom band upward, with one final line at the top.
        float count = (float) ((maxValue - minValue) / majorUnit);
        if (count != 0) {
            float deltaY = plotArea.height() / count;
            float yPos = plotArea.bottom - deltaY;
            float labelSize = getLabelHeight();

            painter.setFontNormal();
            painter.setTextSize(labelSize);
            painter.setTextColor(textColor);

            float dash = painter.measureTextWidth("0") / 2.0f;

            while (true) {
                if (tick >= maxValue) {
                    break;
                }

                painter.drawLine(plotArea.left - dash, yPos, plotArea.right, yPos);
                yPos -= deltaY;
                tick += majorUnit;
            }
            painter.drawLine(plotArea.left - dash, yPos, plotArea.right, yPos);
        }
    }

    /**
     * Render the labels on Y axis.
     *
     * @param painter chart painter
     */
    public void drawYLabels(ChartPainter painter) {
        if (step == 0) {
            return;
        }

        painter.setColor(0xaaffffff & gridColor);

        // Same axis-bound computation as drawHorizontalGrid, so the labels line up with the grid
        // lines.
        double minValue = (int) (minY / majorUnit);
        double maxValue = (int) (maxY / majorUnit);

        if (includeZero && maxValue > 0) {
            ++maxValue;
        }

        if (minValue >= 0) {
            if (minValue == 0 && minY < 0) {
                --minValue;
            }
        } else {
            --minValue;
        }

        maxValue *= majorUnit;
        minValue *= majorUnit;

        this.axisMin = minValue;
        this.axisMax = maxValue;

        double tick = minValue + majorUnit;

        float count = (float) ((maxValue - minValue) / majorUnit);
        if (count != 0) {
            float deltaY = plotArea.height() / count;
            float yPos = plotArea.bottom - deltaY;
            float labelSize = getLabelHeight();
            float xPos = bounds.left + 2;

            painter.setFontNormal();
            painter.setTextSize(labelSize);
            painter.setTextColor(textColor);

            // Half the font ascent, used to center labels vertically on grid lines. The top label
            // gets twice this value so it stays inside the plot.
            float dash = -painter.getAscent() / 2.0f;
            float labelWidth = 3.0f * painter.measureTextWidth("0") / 2.0f;

            String label = formatValue(minValue);

            // labelsLeft is decided by measureYAxisWidth. When false, the labels start at the
            // chart's left edge rather than right-aligned against the plot.
            if (labelsLeft) {
                float textWidth = painter.measureTextWidth(label) + labelWidth;
                painter.drawText(label, plotArea.left - textWidth, plotArea.bottom);
            } else {
                painter.drawText(label, xPos, plotArea.bottom);
            }

            while (true) {
                if (tick >= maxValue) {
                    break;
                }

                label = formatValue(tick);

                if (labelsLeft) {
                    float textWidth = painter.measureTextWidth(label) + labelWidth;
                    painter.drawText(label, plotArea.left - textWidth, yPos + dash);
                } else {
                    painter.drawText(label, xPos, yPos + dash);
                }

                yPos -= deltaY;
                tick += majorUnit;
            }

            label = formatValue(maxValue);

            if (labelsLeft) {
                float textWidth = painter.measureTextWidth(label) + labelWidth;
                painter.drawText(label, plotArea.left - textWidth, yPos + 2.0f * dash);
            } else {
                painter.drawText(label, xPos, yPos + 2.0f * dash);
            }
        }
    }

    /**
     * Darken the supplied color a bit.
     *
     * @param color the input color
     * @return the resulting darker color
     */
    public int darken(int color) {
        // Scales each RGB channel to 70%, drops the source alpha and returns an opaque color; for
        // example, 0xff gives 0xb2. blendColorFromTone and darkenLightly do the same at 82% and
        // 92%.
        int r = ((color & 0xff0000) >> 16) * 70 / 100 & 0xff;
        int g = ((color & 0xff00) >> 8) * 70 / 100 & 0xff;
        int b = (color & 0xff) * 70 / 100 & 0xff;
        return 0xff000000 | r << 16 | g << 8 | b;
    }

    /**
     * Retrieve a color from the palette given an index.  The palette will loop
     * back to the beginning if the index exceeds the number of palette colors.
     *
     * @param seriesIndex series index
     * @return palette color
     */
    public int getColor(int seriesIndex) {
        // Colors cycle through the palette. Each full pass over it adds 1 to every channel through
        // blendColor, so index 7 with 6 colors gives palette[1] shifted by 1. Negative indexes
        // fall back to the first color.
        if (seriesIndex >= 0) {
            int numColors = palette.length;
            int multiple = seriesIndex % numColors;
            int tone = seriesIndex / numColors;

            // Return the next palette color.
            int color = palette[multiple];

            if (tone != 0) {
                color = blendColor(color, tone);
            }

            return color;
        }

        // Return the base palette color
        return palette[0];
    }

    /**
     * Returns the Y coordinate for Y = 0.
     *
     * @return Y coordinate for Y = 0
     */
    public float getZeroY() {
        // When the axis starts below zero, zero sits above the bottom by the negative part's share
        // of the height. With axisMin -10, axisMax 30 and a plot height of 200, zero is 50 pixels
        // up. Otherwise zero is the bottom edge.
        return axisMin < 0 ? (float) (plotArea.bottom - (-axisMin) * getPlotHeight() / (axisMax - axisMin)) : plotArea.bottom;
    }

    /**
     * Returns the chart bounds.
     *
     * @return chart bounds.
     */
    public Rect getBounds() {
        return bounds;
    }

    /**
     * Returns the item label for the given value.
     *
     * @param value the value to get in an item label format
     */
    protected String getLabel(double value) {
        String label = null;
        if (series != null) {
            for (int i = 0; i < series.size(); ++i) {
                ChartSeries s = series.get(i);
                if (s != null) {
                    // The first series that has a label for this X value supplies it.
                    label = s.labelAt(value);
                    if (label != null) {
                        break;
                    }
                }
            }
        }
        return label;
    }

    /**
     * Get first tick.
     *
     * @return first tick value
     */
    public double getFirstTick() {
        // Backs up from minX by the number of steps scrolled off the left (offsetX is negative
        // after setOffset) plus one more step, then clamps to minX. A barWidth of 0 makes the
        // division infinite or NaN.
        double tick = minX - offsetX / barWidth * step - step;

        if (tick < minX) {
            return minX;
        }

        return tick;
    }

    protected float getPlotHeight() {
        return plotArea.height() - 1;
    }

    protected float getLabelHeight() {
        return (compact ? (float) (plotArea.height() / 15) : (float) (plotArea.height() / 20));
    }

    protected float getPlotWidth() {
        return plotArea.width();
    }

    /**
     * Returns the last tick value to show.
     *
     * @return last tick value
     */
    public double getLastTick() {
        // The last visible tick is the first scrolled tick plus offsetSteps + 1 steps, clamped to
        // maxX.
        double tick = minX - offsetX / barWidth * step + offsetSteps * step + step;

        if (tick > maxX) {
            return maxX;
        }

        return tick;
    }

    protected float getLegendHeight() {
        return (compact ? (float) (plotArea.height() / 15) : (float) (plotArea.height() / 20));
    }

    /**
     * Measure the widest series title.
     *
     * @param painter chart painter
     * @param bounds  legend bounds; measuring stops once a title is at least as wide
     * @return widest title width in pixels
     */
    public float measureLegend(ChartPainter painter, Rect bounds) {
        if (series != null) {
            float legendWidth = 0;
            int numSeries = series.size();

            for (int i = 0; i < numSeries; i++) {
                ChartSeries s = series.get(i);
                if (s != null) {
                    String seriesTitle = s.getTitle();

                    if (seriesTitle == null) {
                        seriesTitle = "Series " + Integer.toString(i + 1);
                    }

                    float width = painter.measureTextWidth(seriesTitle);

                    if (legendWidth < width) {
                        legendWidth = width;
                    }

                    // Stops early once a title already fills the legend width, since no wider
                    // result matters to the caller. With no series it returns 1, not 0.
                    if (legendWidth >= bounds.width()) {
                        break;
                    }
                }
            }

            return legendWidth;
        } else {
            return 1;
        }
    }

    /**
     * Return the preferred width of the Y axis.
     *
     * @return width of the Y axis
     */
    protected float measureYAxisWidth() {
        labelsLeft = true;

        // Like the draw passes, this truncates to whole units with an int cast.
        double minValue = (int) (minY / majorUnit);
        double maxValue = (int) (maxY / majorUnit);

        if (includeZero && maxValue > 0) {
            ++maxValue;
        }

        if (minValue >= 0) {
            if (minValue == 0 && minY < 0) {
                --minValue;
            }
        } else {
            --minValue;
        }

        maxValue *= majorUnit;
        minValue *= majorUnit;

        this.axisMin = minValue;
        this.axisMax = maxValue;

        double tick = minValue + majorUnit;
        float labelSize = getLabelHeight();

        float yAxisWidth = 0;
        float space = 3.0f;

        ChartPainter painter = new ChartPainter(new Canvas());

        painter.setFontNormal();
        painter.setTextSize(labelSize);

        float labelWidth = space * painter.measureTextWidth("0") / 2.0f;

        String label;

        label = formatValue(minValue);

        if (label != null) {
            yAxisWidth = painter.measureTextWidth(label) + labelWidth;
        }

        while (true) {
            // Uses > rather than >=, so the top value is measured too.
            if (tick > maxValue) {
                break;
            }

            label = formatValue(tick);
            if (label != null) {
                float textWidth = painter.measureTextWidth(label) + labelWidth;

                if (yAxisWidth < textWidth) {
                    yAxisWidth = textWidth;
                }
            }

            tick += majorUnit;
        }

        // The Y axis may take at most a quarter of the chart width. Wider labels switch them to
        // left-edge placement and clamp the width.
        float width = bounds.width() / 4;

        if (yAxisWidth > width) {
            labelsLeft = false;
            yAxisWidth = width;
        }

        return yAxisWidth;
    }

    protected double getMaxSum() {
        if (series != null) {
            int numSeries = series.size();
            double smallestSum = 0;
            boolean hasSum = false;

            // Walks X from minX in step increments, excluding maxX, and keeps the smallest per-X
            // sum of the series that have a value there. It returns 0 when no X has any value. A
            // step of 0 never ends the loop.
            for (double x = minX; x < maxX; x += step) {
                // Sum all values for single x value.
                double sum = 0;
                boolean hasValue = false;

                for (int i = 0; i < numSeries; i++) {
                    ChartSeries s = series.get(i);

                    if (s != null && s.hasValueAt(x)) {
                        hasValue = true;
                        sum += s.valueAt(x);
                    }
                }

                // If we got one value, check smallest sum.
                if (hasValue) {
                    if (smallestSum > sum || !hasSum) {
                        hasSum = true;
                        smallestSum = sum;
                    }
                }
            }

            return smallestSum;
        } else {
            return 0;
        }
    }

    protected double getMaxPercent() {
        if (series != null) {
            int numSeries = series.size();
            double smallestPercent = 0;
            boolean hasPercent = false;

            for (double x = minX; x < maxX; x += step) {
                // Sum all values for single x value.
                double sum = 0;
                double negative = 0;

                for (int i = 0; i < numSeries; i++) {
                    ChartSeries s = series.get(i);

                    if (s != null && s.hasValueAt(x)) {
                        double value = s.valueAt(x);

                        if (value >= 0) {
                            sum += value;
                        } else {
                            sum -= value;
                            negative += value;
                        }
                    }
                }

                // Stops scanning at the first X whose absolute sum is 0, so later X values are
                // ignored.
                if (sum == 0) {
                    break;
                }

                // The negative share of the absolute total, in percent; this is always at most 0.
                double percent = 100 * negative / sum;

                // Keep the smallest percentage.
                if (smallestPercent > percent || !hasPercent) {
                    hasPercent = true;
                    smallestPercent = percent;
                }
            }

            return smallestPercent;
        } else {
            return 0;
        }
    }

    /**
     * Widens the value range to the stacked totals: the largest per-category sum of the positive
     * values and the smallest per-category sum, then lays the chart out again.
     */
    protected void updateStackedRange() {
        if (series == null) {
            return;
        }
        double highest = 0;
        for (double x = minX; x <= maxX; x += step) {
            double sum = 0;
            for (int i = 0, numSeries = series.size(); i < numSeries; i++) {
                ChartSeries s = series.get(i);
                if (s != null && s.hasValueAt(x) && s.valueAt(x) > 0) {
                    sum += s.valueAt(x);
                }
            }
            if (sum > highest) {
                highest = sum;
            }
        }
        maxY = Math.max(maxY, highest);
        minY = Math.min(minY, getMaxSum());
        relayout();
    }

    /**
     * Sets the value range of a 100 % stacked chart: up to 100, down to the largest negative
     * share, then lays the chart out again.
     */
    protected void updatePercentRange() {
        if (series == null) {
            return;
        }
        maxY = 100.0;
        minY = getMaxPercent();
        relayout();
    }

    private void relayout() {
        computeStepSize();
        layoutPlotArea();
        adjustMinimum();
        computeBarWidth();
        layoutBars();
    }

    /**
     * Reduce the brightness.
     *
     * @param color base color
     * @return resulting reduced brightness color
     */
    public int blendColorFromTone(int color) {
        int r = ((color & 0xff0000) >> 16) * 82 / 100 & 0xff;
        int g = ((color & 0xff00) >> 8) * 82 / 100 & 0xff;
        int b = (color & 0xff) * 82 / 100 & 0xff;
        return 0xff000000 | r << 16 | g << 8 | b;
    }

    /**
     * Darken the supplied color slightly.
     *
     * @param color base color
     * @return resulting reduced brightness color
     */
    public int darkenLightly(int color) {
        int r = ((color & 0xff0000) >> 16) * 92 / 100 & 0xff;
        int g = ((color & 0xff00) >> 8) * 92 / 100 & 0xff;
        int b = (color & 0xff) * 92 / 100 & 0xff;
        return 0xff000000 | r << 16 | g << 8 | b;
    }

    /**
     * Format numeric value.
     *
     * @param tick the tick value
     * @return the formatted value
     */
    public String formatValue(double tick) {
        // Sub-unit scales print decimals rounded to 6 places; otherwise the value is truncated to
        // an int.
        return (majorUnit < 1.0 ? Double.toString(roundTo(tick, 6)) : Integer.toString((int) tick));
    }

    /**
     * Translate a value to X coordinate.
     *
     * @param value input value
     */
    public float toX(double value) {
        // Maps an X value to pixels: plot left edge, shifted by the scroll offset, plus one
        // barWidth per step. With minX 0, step 1, barWidth 40 and offsetX -80, value 5 lands at
        // left + 120.
        float x = (float) plotArea.left + (float) offsetX;
        x += (value - minX) / step * barWidth;
        return x;
    }

    /**
     * Translate a value to Y coordinate.
     *
     * @param value input value
     */
    public float toY(double value) {
        // Linear map from [axisMin, axisMax] onto the plot height, growing upward from the bottom
        // edge. axisMin and axisMax come from the last grid, label or axis-width pass, and equal
        // values give a division by zero.
        return (float) (plotArea.bottom - (value - axisMin) * getPlotHeight() / (axisMax - axisMin));
    }

    public float getDefaultOffset() {
        return 0;
    }

    /**
     * Set palette.
     *
     * @param palette palette style
     */
    public void setPalette(int palette) {
        switch (palette) {
            case STYLE_ALTERNATE:
                this.palette = new int[]{
                        0xff4f81bd, 0xffc0504d, 0xff9bbb59, 0xff71588f,
                        0xff4198af, 0xffdb843d,
                };
                break;

            case STYLE_DEFAULT:
                this.palette = new int[]{
                        0xff40699c, 0xff9e413e, 0xff7f9a48, 0xff695185,
                        0xff3c8da3, 0xffcc7b38,
                };
                break;

            default:
                this.palette = new int[]{
                        0xff40699c, 0xff9e413e, 0xff7f9a48, 0xff695185,
                        0xff3c8da3, 0xffcc7b38,
                };
        }
    }

    /**
     * Lay out rectangle for drawable part of view area.
     */
    public void layoutPlotArea() {
        plotArea.set(bounds);
        ChartPainter painter = new ChartPainter(new Canvas());

        float textSize = (float) (bounds.height() / 20);

        painter.setFontNormal();
        painter.setTextSize(textSize);

        float space = 3;
        float xAxisHeight = space * painter.getLineHeight() / 2.0f;

        float labelWidth = painter.measureTextWidth("00000");

        float yAxisWidth = measureYAxisWidth();

        // The Y axis is never narrower than the width of "00000" at the default text size. The
        // negated test also catches NaN.
        if (!(yAxisWidth > labelWidth)) {
            yAxisWidth = labelWidth;
        }

        plotArea.left += yAxisWidth;

        plotArea.bottom -= xAxisHeight;

        // The right margin is a fifth of the Y axis width.
        plotArea.right -= yAxisWidth / 5.0f;
    }

    /**
     * Lay out the bar elements.
     */
    protected void layoutBars() {
        if (series != null) {
            int numSeries = series.size();
            int visibleSeries = 0;

            for (int i = 0; i < numSeries; i++) {
                ChartSeries s = series.get(i);
                if (s != null) {
                    SeriesRenderer element = s.getAxis();
                    if (element != null && element.isVisible()) {
                        visibleSeries++;
                    }
                }
            }

            // The bar group fills 5/6 of a step and is centered: barOffset is the 1/12 margin on
            // each side. That group is then split among the visible series, with 1 pixel removed
            // from each bar as a gap.
            float barSize = 5.0f * barWidth / 6.0f;
            float barOffset = (barWidth - barSize) / 2.0f;

            if (visibleSeries > 1) {
                barSize = barSize / visibleSeries;
            }

            barSize -= 1.0f; // leave a bit of a gap
            if (barSize < 0) {
                barSize = 0;
            }

            float seriesOffset = barOffset;
            for (int i = 0; i < numSeries; i++) {
                ChartSeries s = series.get(i);
                if (s != null) {
                    SeriesRenderer element = s.getAxis();
                    if (element != null) {
                        // Hidden renderers keep the group start offset; seriesOffset advances
                        // only for visible series.
                        if (!element.isVisible()) {
                            element.setStrokeWidth(barSize);
                            element.setOffsetX(barOffset);
                        } else {
                            element.setStrokeWidth(barSize);
                            element.setOffsetX(seriesOffset);
                            // Move to the next series.
                            seriesOffset += (barSize + 1);
                        }
                    }
                }
            }

        }
    }

    /**
     * Compute the pixel width of a single step.
     */
    protected void computeBarWidth() {
        offsetSteps = 10.0;

        if (series != null) {
            double steps;
            int numSeries = series.size();
            double defaultWidth = 0.0;

            for (int i = 0; i < numSeries; i++) {
                ChartSeries s = series.get(i);
                if (s != null) {
                    SeriesRenderer axis = s.getAxis();
                    if (axis != null) {
                        if (defaultWidth < axis.getDefaultWidth()) {
                            defaultWidth = axis.getDefaultWidth();
                        }
                    }
                }

            }

            // With a step of 0 the default offsetSteps of 10 is kept and barWidth is left
            // unchanged.
            if (step == 0) {
                return;
            }

            // Inverted mode counts intervals one fewer than the X span.
            steps = (maxX - minX) / step;
            if (inverted) {
                --steps;
            }

            if (steps == 0 || defaultWidth == 0) {
                return;
            }

            // If evenly spreading the steps would make bars narrower than the widest series
            // default, the default width is used instead. offsetSteps then becomes how many of
            // those steps fit, and the excess scrolls.
            if (getPlotWidth() / steps <= defaultWidth) {
                offsetSteps = getPlotWidth() / defaultWidth;
                barWidth = (float) defaultWidth;
                return;
            }

            double barSpace = getPlotWidth() / steps;
            offsetSteps = steps;
            barWidth = (float) barSpace;
        }
    }

    protected void adjustMinimum() {
        // Lowers minY by up to four major units while it stays non-negative. This adds headroom
        // below the data without crossing zero, for example minY 45 with unit 10 becomes 5.
        for (int i = 0; i <= 3; i++) {
            if (minY - majorUnit >= 0) {
                minY -= majorUnit;
            }
        }
    }

    /**
     * Set the draw flag.
     *
     * @param draw the draw flag
     */
    public void setDrawEnabled(boolean draw) {
        drawEnabled = draw;
    }

    /**
     * Set the bounds of the chart.
     *
     * @param viewBounds chart bounds
     */
    public void setBounds(Rect viewBounds) {
        // Lays out a provisional plot area using a fixed "00000" label width. updateRange then
        // redoes the layout with the measured axis width when series exist.
        bounds.set(viewBounds);
        plotArea.set(viewBounds);

        ChartPainter painter = new ChartPainter(new Canvas());

        float textSize = (float) (bounds.height() / 20);

        painter.setFontNormal();
        painter.setTextSize(textSize);

        float space = 3;
        float xAxisHeight = space * painter.getLineHeight() / 2.0f;

        float labelWidth = painter.measureTextWidth("00000");

        plotArea.left += labelWidth;

        plotArea.bottom -= xAxisHeight;

        plotArea.right -= labelWidth / 5.0f;

        updateRange();
    }

    /**
     * Set the color of the background.
     *
     * @param i new background color
     */
    public void setBackgroundColor(int i) {
        backgroundColor = i;
    }

    /**
     * Set the color of the grid.
     *
     * @param i new grid color
     */
    public void setGridColor(int i) {
        gridColor = i;
    }

    /**
     * Switch to inverted mode.
     *
     * @param invert invert flag
     */
    public void setInverted(boolean invert) {
        this.inverted = invert;
    }

    /**
     * Reverse the order series are drawn.
     *
     * @param reverse reverse order flag
     */
    public void setReverseOrder(boolean reverse) {
        this.reverseOrder = reverse;
    }

    /**
     * Set the pixel offset.
     *
     * @param i pixel offset
     */
    public void setOffset(int i) {
        // A positive scroll amount shifts the content left, so offsetX is stored negated.
        offsetX = -i;
    }

    /**
     * Label spacing setter; has no effect.
     *
     * @param space spacing
     */
    public void setLabelSpacing(int space) {
    }

    /**
     * Set the step size for the data.
     *
     * @param d step size
     */
    public void setStep(double d) {
        step = d;
    }

    /**
     * Set the text color.
     *
     * @param color new text color
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Shift each color channel by the tone, with full alpha.
     */
    protected int blendColor(final int c, final int tone) {
        // Adds the tone to each channel and wraps it modulo 256 through the & 0xff mask, not
        // clamping. For example, a channel of 0xff with tone 1 becomes 0x00. Alpha is forced to
        // 0xff.
        int r = ((c & 0xff0000) >> 16) + tone;
        int g = ((c & 0xff00) >> 8) + tone;
        int b = (c & 0xff) + tone;
        return ((0xff << 8 | r & 0xff) << 8 | g & 0xff) << 8 | b & 0xff;
    }


    public int getPixelOffset() {
        // Total scrollable width in pixels: the steps beyond the visible offsetSteps window, times
        // barWidth. It is clamped to 0 when everything fits.
        int offset = (int) ((maxX - offsetSteps * step - minX) / step * barWidth);

        if (offset < 0) {
            return 0;
        }

        return offset;
    }

    public int getLeadingOffset() {
        return 0;
    }

    public double roundTo(final double value, final int decimals) {
        double f = Math.pow(10.0, decimals);
        // Rounds half up at the given number of decimals. Large values times 10^decimals saturate
        // Math.round's long result.
        return (double) (Math.round(value * f)) / f;
    }

    /**
     * Set major unit of scale.
     *
     * @param unit new chart unit
     */
    public void setMajorUnit(double unit) {
        // Non-positive units are ignored. Once set, the unit is fixed and computeStepSize stops
        // deriving one.
        if (unit > 0) {
            majorUnit = unit;
            unitFixed = true;
        }
    }
}
