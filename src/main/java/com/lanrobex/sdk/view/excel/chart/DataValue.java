/*
 * Holds one chart data point, which may carry a number, a text, or an index for looking text up in
 * the workbook. hasValue is false only for placeholders added when a later point is set first.
 */
package com.lanrobex.sdk.view.excel.chart;

/**
 * Collects the data sent to a chart.
 */
class DataValue {

    /**
     * Whether the value is present or not.
     */
    public boolean hasValue = false;
    /**
     * An index used to look up the label text.
     */
    public int index = -1;
    /**
     * Contains the text representation of the chart data.
     */
    public String text = null;
    /**
     * Contains the value of the chart data.
     */
    public double value = 0f;

    /**
     * Sets the text index.
     */
    public void setIndex(int newIndex) {
        index = newIndex;
    }

    /**
     * Sets the text of the data point.
     */
    public void setText(String newText) {
        // Stores a copy, or null when given null.
        text = null;
        if (newText != null)
            text = new String(newText);
    }
}
