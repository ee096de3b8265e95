/*
 * Lays out a chart whose categories run down the vertical axis and whose values run across it, so
 * the inherited x and y roles are swapped: toX gives a vertical position for a category and toY a
 * horizontal position for a value. drawHorizontalGrid and drawYLabels each compute the value range
 * from minY, maxY and majorUnit and store it in axisMin and axisMax. This class reads those fields
 * in toY and getZeroY, so one of the two drawing methods must run first. Category bands are
 * barWidth pixels tall and step upward from plotArea.bottom shifted by offsetX.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;

public class ValueAxis extends AbstractChart {

    @Override
    public void setLabelSpacing(int value) {
        // offsetX is the leading offset minus the given spacing; with a leading offset of 120 and
        // a value of 40, it becomes 80.
        offsetX = getLeadingOffset() - value;
    }

    @Override
    public int getLeadingOffset() {
        // Gives the pixel height of the categories beyond the offsetSteps shown, never below zero.
        // For minX 0, maxX 10, step 1, offsetSteps 4 and barWidth 20, this is (10 - 4 - 0) / 1 *
        // 20 = 120.
        int value = (int) ((maxX - offsetSteps * step - minX) / step * barWidth);
        return value < 0 ? 0 : value;
    }

    @Override
    public int getPixelOffset() {
        return 0;
    }

    @Override
    public void drawXLabels(ChartPainter canvas) {

        if (step != 0) {
            canvas.setColor(0xaaffffff & gridColor);
            double value = minX;
            float textsize = getLabelHeight();
            canvas.setFontNormal();
            canvas.setTextSize(textsize);
            canvas.setTextColor(textColor);

            // Labels start at the bottom shifted by offsetX and move up one band per category.
            // Each is drawn half a band above its band's lower edge, near the left of the bounds.
            float pos = (float) (plotArea.bottom + offsetX);
            while (value <= maxX) {
                String label = getLabel(value);
                if (label != null) {
                    canvas.drawText(label, bounds.left + 2,
                            pos - barWidth / 2.0F);
                }
                pos -= barWidth;
                value += step;
            }
        }
    }

    @Override
    public void drawHorizontalGrid(ChartPainter canvas) {

        if (step == 0) return;

        canvas.setColor(0xaaffffff & gridColor);
        // The range is built from the raw ratios. With minY 0, maxY 40 and majorUnit 10, offset is
        // 0 and minimum is 4, which includeZero raises to 5, giving an axis from 0 to 50 in 5
        // steps. With minY -15, offset -1.5 drops to -2.5 because the top is non-negative, giving
        // -25 to 50 in 7.5 steps.
        double offset = minY / majorUnit;
        double minimum = maxY / majorUnit;

        if (includeZero && minimum >= 0) minimum += 1;
        if ((offset == 0f) && (minY < 0f)) offset -= 1;
        if ((offset < 0f) && (minimum >= 0f)) offset -= 1;

        double maximum = minimum * majorUnit;
        double minimumValue = offset * majorUnit;
        axisMin = minimumValue;
        axisMax = maximum;
        double current = minimumValue + majorUnit;
        float steps = (float) ((maximum - minimumValue) / majorUnit);

        // With a zero span the increment would be infinite, so nothing is drawn.
        if (steps == 0) return;
        // get the line position for each step
        float increment = plotArea.width() / steps;
        float textSize = getLabelHeight();
        // The first line sits one increment right of plotArea.left. In the 0 to 50 example, the
        // loop draws at 10 through 40 and the final call at 50, each line reaching half a "0"
        // width below the plot bottom.
        float nextPosition = plotArea.left + increment;

        canvas.setFontNormal();
        canvas.setTextSize(textSize);
        canvas.setTextColor(textColor);
        float zeroWidth = canvas.measureTextWidth("0") / 2.0F;

        // draw all but the last line
        while (!(current >= maximum)) {
            canvas.drawLine(nextPosition, plotArea.bottom + zeroWidth, nextPosition, plotArea.top);
            current += majorUnit;
            nextPosition += increment;
        }
        // draw the last line
        canvas.drawLine(nextPosition, plotArea.bottom + zeroWidth, nextPosition, plotArea.top);
    }

    @Override
    public void drawYLabels(ChartPainter canvas) {

        if (step == 0) return;

        canvas.setColor(0xaaffffff & gridColor);
        double offset = minY / majorUnit;
        double minimum = maxY / majorUnit;

        // Same range computation as drawHorizontalGrid, so labels come out right even without the
        // grid; both methods assign axisMin and axisMax.
        if (includeZero && minimum >= 0) minimum += 1;
        if ((offset == 0f) && (minY < 0f)) offset -= 1;
        if ((offset < 0f) && (minimum >= 0f)) offset -= 1;

        double maximum = minimum * majorUnit;
        double minimumValue = offset * majorUnit;
        axisMin = minimumValue;
        axisMax = maximum;
        double current = minimumValue + majorUnit;
        float steps = (float) ((maximum - minimumValue) / majorUnit);

        if (steps == 0) return;
        // get the line position for each step
        float increment = plotArea.width() / steps;
        float lastPosition = plotArea.left;
        float nextPosition = lastPosition + increment;

        float bottom = plotArea.bottom;

        float textSize = getLabelHeight();
        canvas.setFontNormal();
        canvas.setTextSize(textSize);
        canvas.setTextColor(textColor);
        float height = canvas.getLineHeight();

        // print all but the last label
        while (!(current >= maximum)) {
            // Labels sit one line height below the plot bottom, at the grid-line positions, and
            // the final call prints the top value.
            canvas.drawText(formatValue(current), nextPosition, bottom + height);
            current += majorUnit;
            nextPosition += increment;
        }
        // print the last label
        canvas.drawText(formatValue(maximum), nextPosition, bottom + height);
    }

    @Override
    protected float measureYAxisWidth() {

        float maxWidth = 0;
        double value = minX;
        ChartPainter painter = new ChartPainter(new Canvas());
        // set up the font
        float textSize = getLabelHeight();
        painter.setFontNormal();
        painter.setTextSize(textSize);

        while (step != 0 && !(value > maxX)) {
            String label = getLabel(value);
            if (label != null) {
                float labelWidth = painter.measureTextWidth(label);
                if (maxWidth < labelWidth) maxWidth = labelWidth;
            }
            value += step;
        }
        // The width is capped at a quarter of the bounds width, and labelsLeft is cleared when the
        // cap applies; for bounds 400 wide, the result never exceeds 100.
        float maximum = bounds.width() / 4;
        if (maxWidth > maximum) {
            labelsLeft = false;
            maxWidth = maximum;
        }
        return maxWidth;
    }

    @Override
    public void drawTicks(ChartPainter canvas) {
    }

    @Override
    public void drawStaggeredXLabels(ChartPainter canvas) {
    }

    @Override
    public float toY(double value) {
        // Linear map from axisMin to axisMax onto the plot width. With axisMin 0, axisMax 50, left
        // 10 and width 200, the value 25 maps to 10 + 25 * 200 / 50 = 110.
        double d = value - axisMin;
        double h = plotArea.width();
        double result = plotArea.left + (d * h) / (axisMax - axisMin);
        return (float) result;
    }

    @Override
    public float toX(double value) {
        // Returns the upper edge of the value's category band. For bottom 300, offsetX 0, minX 0,
        // step 1 and barWidth 20, the value 2 gives 300 - (40 + 20) = 240.
        return (float) ((float) plotArea.bottom + (float) offsetX
                - ((value - minX) / step * barWidth + barWidth));
    }

    @Override
    public double getFirstTick() {
        // Converts offsetX back into a category value, steps one back and clamps at minX.
        double fVal = minX + offsetX / barWidth * step;
        fVal -= step;
        return fVal < minX ? minX : fVal;
    }

    @Override
    public double getLastTick() {
        double fVal = minX + offsetX / barWidth * step;
        fVal += offsetSteps * step;
        fVal += step;
        return fVal > maxX ? maxX : fVal;
    }

    @Override
    public void drawVerticalGrid(ChartPainter canvas) {

        if (step == 0) return;

        canvas.setColor(0xaaffffff & gridColor);
        double value = minX;

        float textSize = getLabelHeight();
        canvas.setFontNormal();
        canvas.setTextSize(textSize);
        canvas.setTextColor(textColor);
        float zeroWidth = canvas.measureTextWidth("0") / 2;

        // Draws a horizontal line at each category band edge, from just left of the plot to its
        // right edge, on the same band positions drawXLabels uses.
        float pos = (float) (plotArea.bottom + offsetX);
        float left = plotArea.left;
        while (!(value > maxX)) {
            canvas.drawLine(left - zeroWidth, pos, plotArea.right, pos);
            pos -= barWidth;
            value += step;
        }
    }

    @Override
    public void setOffset(int value) {
    }

    @Override
    public float getZeroY() {
        // Horizontal pixel of the value 0, using the same map as toY; when the axis starts at or
        // above 0, the left edge serves as the baseline.
        if (axisMin < 0) {
            double d = -axisMin;
            double h = plotArea.width();
            double result = plotArea.left + (d * h) / (axisMax - axisMin);
            return (float) result;
        } else {
            return (float) (plotArea.left);
        }
    }

    @Override
    protected float getPlotHeight() {
        // Height and width are swapped because values run across the plot.
        return plotArea.width() - 1;
    }

    @Override
    protected float getPlotWidth() {
        return plotArea.height();
    }
}
