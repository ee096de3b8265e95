/*
 * Stores one chart series: its formatting (fill and line colors with their auto flags, hidden
 * flag, name and index), three cell ranges copied from ReferenceParser objects, and per-point
 * colors and values in lists that grow on demand. ChartGroup drives it through its current-series
 * setters, and a painter reads it back through the getters. Counts come from the ranges when these
 * are valid: getCellCount uses the main bounds and falls back to getPointCount, which uses the
 * inner bounds and falls back to the number of stored values. Missing points and colors read back
 * as 0.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.util.ReferenceParser;

import java.util.ArrayList;

public class Series {

    /**
     * The color of the fill.
     */
    protected int fillColor = -0x1000000;
    /**
     * The index of the series.
     */
    protected int index = 0;
    /**
     * Whether the series is hidden or not.
     */
    protected boolean hidden = false;
    /**
     * True if the fill should be auto formatted.
     */
    protected boolean autoFill = true;
    /**
     * True if the line should be auto formatted.
     */
    protected boolean autoLine = true;
    /**
     * Contains the range of cells of the series.
     */
    protected RangeBounds bounds = new RangeBounds();
    /**
     * Contains a list of point colors.
     */
    protected ArrayList<ColorEntry> colors = null;
    /**
     * Contains the color of the series lines.
     */
    protected int lineColor = -0x1000000;
    /**
     * Contains the series name.
     */
    protected String name = null;
    /**
     * Contains the outer range of cells.
     */
    protected RangeBounds outerBounds = new RangeBounds();
    /**
     * Contains the inner bounds of the series.
     */
    protected RangeBounds innerBounds = new RangeBounds();
    /**
     * Contains a list of points.
     */
    protected ArrayList<ValueEntry> points = null;

    /**
     * Sets the color of a given point
     */
    public void setColorAt(int index, int value) {
        int size;
        ColorEntry entry;

        // The list is created on the first non-negative index, and missing positions are padded
        // with unset entries. For an empty list and index 3, entries 0 to 2 are added with
        // colorSet false and the color goes at 3. An index already in the list is overwritten.
        if (index >= 0 && colors == null)
            colors = new ArrayList<ColorEntry>();

        size = colors.size();

        for (; size < index; ++size) {
            entry = new ColorEntry();
            colors.add(entry);
        }
        if (size != index) {
            if (index < size) {
                entry = colors.get(index);
                entry.color = value;
                entry.colorSet = true;
            }
        } else {
            entry = new ColorEntry();
            entry.color = value;
            entry.colorSet = true;
            colors.add(entry);
        }
    }

    /**
     * Sets the value of a point on the series.
     */
    public void setValueAt(int index, double value) {
        int size;
        ValueEntry entry;

        // Same growth as setColorAt: padding entries keep valueSet false and value 0, so
        // getValueAt returns 0 for them.
        if (index >= 0 && points == null)
            points = new ArrayList<ValueEntry>();

        size = points.size();

        for (; size < index; ++size) {
            entry = new ValueEntry();
            points.add(entry);
        }
        if (size != index) {
            if (index < size) {
                entry = points.get(index);
                entry.value = value;
                entry.valueSet = true;
            }
        } else {
            entry = new ValueEntry();
            entry.value = value;
            entry.valueSet = true;

            points.add(entry);
        }
    }

    /**
     * Gets the bounds of the series.
     *
     * @return The bounds of the series.
     */
    public RangeBounds getBounds() {
        return bounds;
    }

    /**
     * Sets the name of the series.
     */
    public void setName(String value) {
        // Stores a copy, or null when given null, so getName can return null.
        name = null;
        if (value != null) {
            name = new String(value);
        }
    }

    /**
     * Sets the range of cells to use for the series.
     */
    public void setBounds(ReferenceParser parser) {
        // A null parser leaves the previous bounds in place.
        bounds.copyFrom(parser);
    }

    /**
     * Sets whether the series is hidden.
     */
    public void setHidden(boolean value) {
        hidden = value;
    }

    /**
     * Gets the color of the given point
     */
    public int getColorAt(int index) {
        ColorEntry entry;

        // A position outside the list, or one never given a color, returns 0.
        if (colors != null && index >= 0 && index < colors.size()) {
            entry = colors.get(index);

            if (entry.colorSet)
                return entry.color;
        }
        return 0;
    }

    /**
     * Gets the range of cells to use for the series, or null if the range
     * is not valid or does not exist.
     */
    public ReferenceParser getRange() {
        // Builds a new ReferenceParser on each call. The bounds are created together with the
        // series, so validity is what decides the result.
        return bounds != null && bounds.isValid() ? bounds.toRange() : null;
    }

    /**
     * Sets the cell reference of the series' outer range.
     */
    public void setOuterBounds(ReferenceParser range) {
        outerBounds.copyFrom(range);
    }

    /**
     * Gets the value of the given point
     */
    public double getValueAt(int index) {
        ValueEntry entry;

        if (points != null && index >= 0 && index < points.size()) {
            entry = points.get(index);

            if (entry != null)
                return entry.value;
        }
        return 0;
    }

    /**
     * Gets the color of the fill.
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * Sets the inner bounds of the series.
     */
    public void setInnerBounds(ReferenceParser range) {
        innerBounds.copyFrom(range);
    }

    /**
     * Sets the color of the fill.
     */
    public void setFillColor(int value) {
        fillColor = value;
        // An explicit fill turns off automatic fill; nothing in the class turns it back on.
        autoFill = false;
    }

    /**
     * Gets the index of the series.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Sets the index of the series
     */
    public void setIndex(int value) {
        index = value;
    }

    /**
     * Gets the margin.
     */
    public int getMargin() {
        return bounds.margin;
    }

    /**
     * Sets the color of the series lines.
     */
    public void setLineColor(int value) {
        this.lineColor = value;
        // An explicit line color turns off automatic line formatting for good.
        autoLine = false;
    }

    /**
     * Gets the last row.
     */
    public int getLastRow() {
        return bounds.lastRow;
    }

    /**
     * Gets the series' cell count.
     */
    public int getCellCount() {
        // With valid bounds the count is (margin - firstCol + 1) * (lastCol - lastRow + 1). For
        // firstCol 1, margin 3, lastRow 0 and lastCol 4, that is 3 * 5 = 15. Otherwise the result
        // comes from getPointCount.
        return bounds != null && bounds.isValid()
                ? (bounds.margin - bounds.firstCol + 1)
                * (bounds.lastCol - bounds.lastRow + 1) : getPointCount();
    }

    /**
     * Gets the last column.
     */
    public int getLastCol() {
        return bounds.lastCol;
    }

    /**
     * Gets the first row.
     */
    public int getFirstRow() {
        return bounds.firstRow;
    }

    /**
     * Gets the first column.
     */
    public int getFirstCol() {
        return bounds.firstCol;
    }

    /**
     * Gets the color of the series lines.
     */
    public int getLineColor() {
        return lineColor;
    }

    /**
     * Gets the color count.
     */
    public int getColorCount() {
        return colors != null ? colors.size() : 0;
    }

    /**
     * Gets the count of the object's points. This is the size of the inner
     * range if it is valid, otherwise the count of values.
     */
    public int getPointCount() {
        // Applies the same formula to the inner bounds; otherwise it returns the number of stored
        // values, padding entries included.
        return innerBounds != null && innerBounds.isValid()
                ? (innerBounds.margin - innerBounds.firstCol + 1)
                * (innerBounds.lastCol - innerBounds.lastRow + 1)
                : getValueCount();
    }

    /**
     * Gets the inner margin.
     */
    public int getInnerMargin() {
        return innerBounds.margin;
    }

    /**
     * Gets the inner last row.
     */
    public int getInnerLastRow() {
        return innerBounds.lastRow;
    }

    /**
     * Gets the inner last column.
     */
    public int getInnerLastCol() {
        return innerBounds.lastCol;
    }

    /**
     * Gets the inner first row.
     */
    public int getInnerFirstRow() {
        return innerBounds.firstRow;
    }

    /**
     * Gets the inner first column.
     */
    public int getInnerFirstCol() {
        return innerBounds.firstCol;
    }

    /**
     * Gets the value count.
     */
    public int getValueCount() {
        return points != null ? points.size() : 0;
    }

    /**
     * Gets whether the series' fill is auto formatted.
     */
    public boolean isAutoFill() {
        return autoFill;
    }

    /**
     * Gets whether the series' line is auto formatted.
     */
    public boolean isAutoLine() {
        return autoLine;
    }

    /**
     * Whether the series range is valid.
     */
    public boolean hasBounds() {
        return bounds.isValid();
    }

    /**
     * Whether the series is hidden.
     */
    public boolean isHidden() {
        return hidden;
    }

    /**
     * Whether the inner range is valid.
     */
    public boolean hasInnerBounds() {
        return innerBounds.isValid();
    }

    /**
     * Gets the name of the series.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the outer range of cells.
     */
    public RangeBounds getOuterBounds() {
        return outerBounds;
    }

    /**
     * Gets a ReferenceParser object representing the series outer range, or
     * null if the range is not valid or does not exist.
     */
    public ReferenceParser getOuterRange() {
        return outerBounds != null && outerBounds.isValid() ? outerBounds
                .toRange() : null;
    }

    /**
     * Gets the inner bounds of the series.
     */
    public RangeBounds getInnerBounds() {
        return innerBounds;
    }

    /**
     * Gets a ReferenceParser object representing the series inner range, or
     * null if the range is not valid or does not exist.
     */
    public ReferenceParser getInnerRange() {
        return innerBounds != null && innerBounds.isValid() ? innerBounds
                .toRange() : null;
    }
}
